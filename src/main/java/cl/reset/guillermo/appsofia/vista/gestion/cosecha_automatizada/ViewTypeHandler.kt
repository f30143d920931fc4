/*
 * Sets the activity's view type to whatever value it receives, the general form of
 * HarvestViewHandler and ReceptionViewHandler.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada.ListAutomatedHarvestActivity.ViewType

internal class ViewTypeHandler(private val activity: ListAutomatedHarvestActivity) : (ViewType) -> Unit {
    override fun invoke(viewType: ViewType) {
        activity.viewType = viewType
    }
}
