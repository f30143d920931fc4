/*
 * Launches a coroutine that reads the labor catalog entries for the session's field name and
 * stores them as farmOptions. The call returns right after launching, so farmOptions fills in
 * later.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import R9.Z_2
import androidx.compose.runtime.MutableState
import app.db.LaborCatalogDao
import app.spray.TaskType
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionLoadLauncher(
    private val scope: CoroutineScope,
    private val farmOptions: MutableState<List<TaskType>>,
){
    suspend fun invokeCoroutine(){
        scope.launch(Z_2.b()) {
            ListAutomatedHarvestActivity.setFarmOptions(farmOptions, LaborCatalogDao.instance.listByField(AppSofia.getSession().fieldName, true))
        }
    }
}
