package harvest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.HarvestRecord
import app.db.HarvestDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * State of the automated-harvest list (missing from the tree: written from its caller,
 * ListAutomatedHarvestActivity): the machine-harvest records stored in
 * predio_trabajos_cosecha_maquinaria, newest first, reloaded on each call to loadHarvests.
 */
class AutomatedHarvestViewModel : ViewModel() {
    private val records = MutableStateFlow<List<HarvestRecord>>(emptyList())
    val harvestRecords: StateFlow<List<HarvestRecord>> = records

    fun loadHarvests() {
        viewModelScope.launch(Dispatchers.IO) {
            records.value = HarvestDao.INSTANCE.getAll().filterIsInstance<HarvestRecord>()
        }
    }
}
