package scale.viewmodel

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.balanza.Balanza
import app.bluetooth.BluetoothConnector
import app.general.FuncionesGenerales
import app.model.ConfiguracionBalanza
import app.model.ScaleReceptionEntry
import app.repository.ScaleRepository
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class scaleviewmodel : ViewModel() {

    var connected = false
    lateinit var handler: Handler
    lateinit var mThreadConnected: BluetoothConnector

    var index = 0

    lateinit var balanza: Balanza

    var ready = false

    lateinit var opcBalanza: ConfiguracionBalanza

    var repository = ScaleRepository()
        private set

    var results = MutableLiveData<List<ScaleReceptionEntry>>()
        private set

    var result = ArrayList<ScaleReceptionEntry>()
        private set

    var peso = "0"

    val status = MutableLiveData<String>()

    var busy = true

    var code = 0

    var loading = MutableLiveData<Boolean>()
        private set

    var enabled = true

    fun registerScaleWeight(
        opc: HarvestOption,
        data: ScaleReceptionEntry,
        cantidad: String,
        observacion: String
    ) {
        repository.updateWeighing(opc, data, cantidad, observacion)
        // The pending list is reloaded so results show the updated weighing.
        loadList(Worker2.Pendiente)
    }

    fun consultarHistorial() {
        // Inactive records are removed before the history list is loaded.
        repository.deleteInactive()
        loadList(Worker2.Historial)
    }

    fun selectOption(opc: Int, mostar: Worker2) {
        repository.deleteByInternalId(opc)
        loadList(mostar)
    }

    fun hasActiveOption(opc: Int): Boolean {
        return repository.hasActiveRecord(opc)
    }

    /**
     * This must run before balanza or opcBalanza are read, because both are lateinit and throw
     * until they are assigned here.
     */
    fun init() {
        loadList(Worker2.Pendiente)

        val session_db = FuncionesGenerales()
        val base = AppSofia.getWritableDb()
        val campo_id = AppSofia.getSession().campo.ifEmpty { "" }
        val user = AppSofia.getSession().usuario.ifEmpty { "" }

        opcBalanza = session_db.loadScaleConfig(base, campo_id, user)
        balanza = Balanza(opcBalanza, 0.0, 0)
        status.value = "0"
    }

    fun loadList(mostar: Worker2) {
        // This runs on the IO dispatcher, so the LiveData values are set with postValue.
        // Concurrent calls post in whatever order their fetches finish.
        viewModelScope.launch(Dispatchers.IO) {

            loading.postValue(true)

            val filtros = mapOf(
                "campo" to AppSofia.getSession().campo,
                "opc" to mostar.opc.toString()
            )

            val listaLocal = repository.fetchList(filtros)

            results.postValue(listaLocal)
            // loading is cleared only after fetchList returns.
            loading.postValue(false)

        }
    }
}
