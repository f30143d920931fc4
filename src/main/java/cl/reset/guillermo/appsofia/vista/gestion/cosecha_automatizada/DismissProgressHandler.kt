/*
 * Hides the modal by clearing modalShown, undoing what AddHarvestClick sets.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

internal class DismissProgressHandler(private val activity: ListAutomatedHarvestActivity) : () -> Unit {
    override fun invoke() {
        activity.modalShown.value = false
    }
}
