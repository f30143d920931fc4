/*
 * In the COSECHA view the add button raises modalShown so a selection modal appears. In any other
 * view it opens a blank harvest form directly.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada.ListAutomatedHarvestActivity.ViewType

internal class AddHarvestClick(private val activity: ListAutomatedHarvestActivity) : () -> Unit {
    override fun invoke() {
        if (activity.viewType == ViewType.COSECHA) {
            activity.modalShown.value = true
        } else {
            AutomatedHarvestFormActivity.startNew(activity)
        }
    }
}
