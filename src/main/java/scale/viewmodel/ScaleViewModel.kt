/*
 * Holds the state of a scale weighing screen: Bluetooth connection fields, the scale configuration
 * and parser, and fruit reception lists published through LiveData. init must run before balanza
 * or opcBalanza are read, since it loads the scale config for the session's campo and user. Each
 * action changes the repository first and then calls loadList, which reloads the list on the IO
 * dispatcher for the given Worker2 mode.
 */
package scale.viewmodel

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nfc.WeightParser
import app.bluetooth.BluetoothConnector
import app.database.WorkerUtils
import app.data.Slot
import app.data.FruitReception
import app.sofia.data.ExternalHarvestDao
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScaleViewModel : ViewModel() {

    var connected = false
    /**
     * handler and mThreadConnected are lateinit and are not set here, so they must be assigned
     * before being read.
     */
    lateinit var handler: Handler
    lateinit var mThreadConnected: BluetoothConnector

    var index = 0

    lateinit var balanza: WeightParser

    /** Paired scales, in the order of the device spinner (its position 0 is the placeholder). */
    val items = ArrayList<Any>()

    /** Field of the scale's reading that holds the weight; 0 until the first reading finds it. */
    var ModeloBalanza = 0

    var ready = false

    lateinit var opcBalanza: Slot

    var repository = ExternalHarvestDao()
        private set

    var results = MutableLiveData<List<FruitReception>>()
        private set

    var result = ArrayList<FruitReception>()
        private set

    var peso = "0"

    val status = MutableLiveData<String>()

    var busy = true

    var code = 0

    var loading = MutableLiveData<Boolean>()
        private set

    var enabled = true

    /**
     * Saves the quantity and observation for the reception, then reloads the pending list.
     */
    fun registerScaleWeight(
        opc: HarvestOption,
        data: FruitReception,
        cantidad: String,
        observacion: String
    ) {
        repository.updateWeighing(opc, data, cantidad, observacion)
        loadList(Worker2.Pendiente)
    }

    fun consultarHistorial() {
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

    fun init() {
        loadList(Worker2.Pendiente)

        val session_db = WorkerUtils()
        val base = AppSofia.getWritableDb()
        val campo_id = AppSofia.getSession().campo.ifEmpty { "" }
        val user = AppSofia.getSession().user.ifEmpty { "" }

        opcBalanza = session_db.loadScaleConfig(base, campo_id, user)
        balanza = WeightParser(opcBalanza, 0.0, 0)
        status.value = "0"
    }

    fun loadList(mostar: Worker2) {
        // This runs on Dispatchers.IO, so the LiveData updates use postValue. loading stays true
        // while fetchList runs.
        viewModelScope.launch(Dispatchers.IO) {

            loading.postValue(true)

            // The list is filtered by the session's campo and the mode's opc value, passed as a
            // string.
            val filtros = mapOf(
                "campo" to AppSofia.getSession().campo,
                "opc" to mostar.opc.toString()
            )

            val listaLocal = repository.fetchList(filtros)

            results.postValue(listaLocal)
            loading.postValue(false)

        }
    }
}
