/*
 * Flips the shared expanded state when enabled, and does nothing when disabled; the new state is
 * always the negation of the current one, and checked is not read.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import androidx.compose.runtime.MutableState

class ExpandToggleListener(
    private val enabled: Boolean,
    private val expanded: MutableState<Boolean>,
){
    fun toggle(checked: Boolean){
        if (enabled) ListAutomatedHarvestActivity.setExpandedOf(expanded, !ListAutomatedHarvestActivity.isExpandedOf(expanded))
    }

    operator fun invoke(checked: Boolean){
        return toggle(checked)
    }
}
