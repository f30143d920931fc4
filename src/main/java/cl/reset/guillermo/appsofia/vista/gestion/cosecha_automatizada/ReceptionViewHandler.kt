/*
 * Switches the activity to the RECEPCION view, where AddHarvestClick opens a blank form directly
 * instead of the modal.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada.ListAutomatedHarvestActivity.ViewType

internal class ReceptionViewHandler(private val activity: ListAutomatedHarvestActivity) : () -> Unit {
    override fun invoke() {
        activity.viewType = ViewType.RECEPCION
    }
}
