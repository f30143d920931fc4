package viewmodels

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.RegistroRecord
import app.sofia.data.TaskType
import app.sofia.data.WorkDao
import kotlinx.coroutines.launch

/**
 * Backs HistorialCosecha: the finished harvests ("C") or labours ("T") of the menu's "tipo" extra,
 * newest first, through WorkDao. Deleting a record or clearing the uploaded ones reloads the list.
 */
class CosechaViewModel : ViewModel() {

    /** The extras the menu passed; tipos is the work code ("C" harvest, "T" labour). */
    class Config(var user: String? = "", var campo: String? = "", var fundo: String? = "", var tipos: String = "C")

    private val dao = WorkDao()
    val config = Config()
    val registros = MutableLiveData<List<RegistroRecord>>()
    val loading = MutableLiveData(false)

    fun loadExtras(extras: Bundle?) {
        if (extras != null) {
            config.user = extras.getString("user")
            config.campo = extras.getString("campo")
            config.fundo = extras.getString("fundo")
            config.tipos = extras.getString("tipo") ?: "C"
        }
    }

    fun loadRegistros() {
        viewModelScope.launch {
            loading.value = true
            registros.value = dao.loadByHarvest(TaskType.values().firstOrNull { it.code == config.tipos } ?: TaskType.Cosecha)
            loading.value = false
        }
    }

    /** Drops the records already uploaded (WorkDao.deleteStale) and reloads. */
    fun refresh() {
        viewModelScope.launch {
            loading.value = true
            dao.deleteStale()
            loadRegistros()
        }
    }

    fun deleteByFecha(fechaHora: String) {
        viewModelScope.launch {
            dao.deleteByDate(fechaHora)
            loadRegistros()
        }
    }
}
