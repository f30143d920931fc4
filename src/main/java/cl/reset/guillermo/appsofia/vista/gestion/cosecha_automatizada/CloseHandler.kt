/*
 * Closes the list screen by finishing the activity it wraps.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

internal class CloseHandler(private val activity: ListAutomatedHarvestActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
