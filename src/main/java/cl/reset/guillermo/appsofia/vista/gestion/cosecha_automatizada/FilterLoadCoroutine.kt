/*
 * Loads the labor tasks for the selected farm in a launched coroutine and publishes them into
 * laborOptions. invokeCoroutine returns as soon as the coroutine is launched, before the list is
 * filled.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import R9.Z_2
import androidx.compose.runtime.MutableState
import app.db.LaborDao
import app.spray.Task
import app.spray.TaskType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FilterLoadCoroutine(
    private val selectedFarm: MutableState<TaskType?>,
    private val scope: CoroutineScope,
    private val activity: ListAutomatedHarvestActivity,
    private val laborOptions: MutableState<List<Task>>,
){
    suspend fun invokeCoroutine(){
        // With no farm selected, nothing is launched and laborOptions keeps its previous contents.
        val farm = ListAutomatedHarvestActivity.getSelectedFarm(selectedFarm) ?: return
        scope.launch(Z_2.b()) {
            // Keeps only the tasks whose laborCount equals the farm's typeId; for a farm with
            // typeId 3, only the tasks with laborCount 3 remain.
            val loaded = LaborDao.instance.listByField(ListAutomatedHarvestActivity.getFieldName(activity), true).filter { it.laborCount == farm.typeId }
            ListAutomatedHarvestActivity.setLaborOptions(laborOptions, loaded)
        }
    }
}
