/*
 * Selects a farm by its index in farmOptions and clears the selected labor. Labor lists are
 * filtered per farm, so a labor kept from the previous farm would not belong to the new one.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import androidx.compose.runtime.MutableState
import app.spray.Task
import app.spray.TaskType

class SelectSourceAction(
    private val farmOptions: MutableState<List<TaskType>>,
    private val selectedFarm: MutableState<TaskType?>,
    private val selectedLabor: MutableState<Task?>,
){
    fun selectSource(index: Int){
        // An index outside farmOptions throws IndexOutOfBoundsException.
        ListAutomatedHarvestActivity.setSelectedFarm(selectedFarm, ListAutomatedHarvestActivity.getFarmOptions(farmOptions)[index])
        ListAutomatedHarvestActivity.setSelectedLabor(selectedLabor, null)
    }

    operator fun invoke(index: Int){
        return selectSource(index)
    }
}
