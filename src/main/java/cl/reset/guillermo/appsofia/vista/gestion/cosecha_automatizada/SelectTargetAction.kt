/*
 * Stores the laborOptions entry at the given index as the selected labor. The index must be within
 * the current list, or the lookup throws.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import androidx.compose.runtime.MutableState
import app.spray.Task

class SelectTargetAction(
    private val laborOptions: MutableState<List<Task>>,
    private val selectedLabor: MutableState<Task?>,
){
    fun selectTarget(index: Int){
        ListAutomatedHarvestActivity.setSelectedLabor(selectedLabor, ListAutomatedHarvestActivity.getLaborOptions(laborOptions)[index])
    }

    operator fun invoke(index: Int){
        return selectTarget(index)
    }
}
