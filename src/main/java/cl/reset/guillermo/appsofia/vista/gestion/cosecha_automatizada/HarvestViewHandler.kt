package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada.ListAutomatedHarvestActivity.ViewType

/**
 * Switches the activity to the COSECHA view, where AddHarvestClick shows the modal instead of
 * opening a blank form.
 */
internal class HarvestViewHandler(private val activity: ListAutomatedHarvestActivity) : () -> Unit {
    override fun invoke() {
        activity.viewType = ViewType.COSECHA
    }
}
