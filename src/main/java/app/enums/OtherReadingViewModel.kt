/*
 * Keeps a filtered list of consumption records and the two linked catalog lists that feed a create
 * or edit form, reading and writing through ConsumptionDao. restoreState or setupNuevo runs first:
 * each sets tipo and the current date fields, then restoreState reloads the record list and
 * setupNuevo starts the background load of the secondary catalog. loadOpciones then fills the
 * primary list from the secondary entry picked by position. When tipo is 2, guardar reads both
 * lists by position, so both loads must have finished before a save.
 */
package app.enums

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.OperationType
import app.data.CatalogItem
import app.model2.WaterConsumption
import app.sofia.data.ConsumptionDao
import app.sofia.data.LookupQueries
import app.util2.currentDate
import app.util2.currentTime
import app.util2.parseDoubleOrDefault
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class OtherReadingViewModel : ViewModel() {

    // Estado generico
    var tipo = 1
    /**
     * Assigned only by restoreState and setupNuevo; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calendar: Calendar
    var registro: WaterConsumption? = null

    // Estados de las listas de registros o campos (funciona para agua o electricidad),
    //                   del detalle de un registro para actualizar los combos de oportunidad y liceo
    //                   al editar o crear un nuevo registro
    var campos = MutableLiveData<List<WaterConsumption>>()
    /**
     * Each entry sits at the same position as its label in estadoPrimarias, so a spinner position
     * selects the matching catalog item.
     */
    val opcionesPrimarias = mutableListOf<CatalogItem>()
    val estadoPrimarias = MutableLiveData<List<String>>()
    /**
     * Filled by cargarOpciones; loadOpciones and guardar read it by position.
     */
    val opcionesSecundarias = mutableListOf<CatalogItem>()
    val estadoSecundarias = MutableLiveData<List<String>>()
    /**
     * Set by cargarDetalle from the repository's findById result.
     */
    val detalle = MutableLiveData<Map<String, CatalogItem>>()

    // Estados exclusivos de luz y agua
    private var repositorio = ConsumptionDao()
    var anio = 0
    /**
     * Comes from Calendar.MONTH, so it is zero-based: January is 0 and December is 11.
     */
    var mes = 0
    var dia = 0

    // Estados exclusivos de agua
    var hora = 0
    var minutos = 0

    // Carga los listados con los que se llenan los Spinners

    private fun cargarOpciones() {
        // The lists are filled on an IO thread, so the labels go out with postValue, which is
        // allowed off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val catalogOis = LookupQueries().lpOportunidad(AppSofia.getInstance().campo)
            opcionesSecundarias.clear()
            opcionesSecundarias.addAll(catalogOis.values)
            estadoSecundarias.postValue(catalogOis.labels)
        }
    }

    /**
     * oportunidad and liceo are positions in opcionesSecundarias and opcionesPrimarias, not ids.
     * totalQuantity is public plus own quantity: cantidadPublica "3" and cantidad "12.5" give
     * 15.5.
     */
    fun guardar(
        opc: OperationType, fecha: String, cantidad: String,
        idInterno: Int = 0,
        oportunidad: Int = 0,
        liceo: Int = 0,
        cantidadPublica: String = "0",
        fechaHora: String = "",
        caudal: String = "0",
        obs: String = "") {

        // An insert also fills building, user and code; an update instead carries idInterno as the
        // internal id of the row to change.
        if (opc == OperationType.Insert) {
            val item = WaterConsumption().apply {
                this.date = fecha
                this.type = tipo
                this.creationDate = "${currentDate()} ${currentTime()}"
                this.buildingId = AppSofia.getInstance().campo
                this.user = AppSofia.getInstance().usuario
                this.quantity = cantidad.parseDoubleOrDefault()
                this.code = 1

                if (tipo == 2) {
                    this.sectorId = opcionesPrimarias[liceo].id
                    this.zoneId = opcionesSecundarias[oportunidad].id
                    this.date = fecha
                    this.publicQuantity = cantidadPublica.parseDoubleOrDefault()
                    this.totalQuantity = this.publicQuantity + this.quantity
                    this.flow = caudal.parseDoubleOrDefault()
                    this.observation = obs
                    this.dateTime = fechaHora
                }
            }
            repositorio.insert22(item)
        } else {
            val item = WaterConsumption().apply {
                this.date = fecha
                this.quantity = cantidad.parseDoubleOrDefault()
                this.creationDate = "${currentDate()} ${currentTime()}"
                this.internalId = idInterno
                this.type = tipo

                if (tipo == 2) {
                    this.sectorId = opcionesPrimarias[liceo].id
                    this.zoneId = opcionesSecundarias[oportunidad].id
                    this.publicQuantity = cantidadPublica.parseDoubleOrDefault()
                    this.quantity = cantidad.parseDoubleOrDefault()
                    this.totalQuantity = this.publicQuantity + this.quantity
                    this.flow = caudal.parseDoubleOrDefault()
                    this.observation = obs
                    this.dateTime = fechaHora
                }
            }
            repositorio.update22(item)
        }

        // Only types other than 2 refresh campos after the write.
        if (tipo != 2)
            cargarCampos()
    }

    fun cargarCampos() {
        val query = mapOf(
            "campo" to AppSofia.getInstance().campo,
            "tipo" to tipo.toString()
        )
        // LiveData.value must be set on the main thread, so this and its callers run there.
        campos.value = repositorio.findAll(query)
    }

    fun loadPorTipo() {
        // Deletes the current type's records before reloading, so the list shows what remains for
        // that type.
        repositorio.deleteByType(tipo)
        cargarCampos()
    }

    fun removeRecord(index: Int) {
        // The argument is passed to deleteById as the record id, not as a list position.
        repositorio.deleteById(index)
        cargarCampos()
    }

    fun cargarDetalle(id: Int) {
        detalle.value = repositorio.findById(
                mapOf(
                    "campo" to AppSofia.getInstance().campo,
                    "id" to id.toString()
                )
            )
    }

    fun loadOpciones(indice: Int = 0) {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads the position given by indice, so cargarOpciones must already have filled
            // opcionesSecundarias; the default of 0 uses its first entry.
            val secundario = opcionesSecundarias[indice]
            val catalogOi = LookupQueries().lpOportunidadD(
                secundario.id.toString(),
                AppSofia.getInstance().campo)

            opcionesPrimarias.clear()
            opcionesPrimarias.addAll(catalogOi.values)
            estadoPrimarias.postValue(catalogOi.labels)
        }
    }

    //** Funciones tipicas del viewModel

    /**
     * Si hay E/S, actualiza el ViewModel con sus datos.
     * Seguidamente, usa Calendar.getInstance() para obtener el año, el mes y el día actual.
     * Llama al metodo cargarCampos() para actualizar el LiveData campos.
     */
    fun restoreState(state: Bundle?) {
        state?.let {
            // A saved bundle without the key, or no bundle at all, leaves tipo as 1 or its current
            // value.
            tipo = it.getInt("tipo", 1)
        }

        calendar = Calendar.getInstance()
        anio = calendar.get(Calendar.YEAR)
        mes = calendar.get(Calendar.MONTH)
        dia = calendar.get(Calendar.DAY_OF_MONTH)

        cargarCampos()
    }

    fun setupNuevo() {
        tipo = 2
        calendar = Calendar.getInstance()
        anio = calendar.get(Calendar.YEAR)
        mes = calendar.get(Calendar.MONTH)
        dia = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.HOUR_OF_DAY gives 0–23, so 15:30 is stored as 15.
        hora = calendar.get(Calendar.HOUR_OF_DAY)
        minutos = calendar.get(Calendar.MINUTE)

        // Only the secondary list loads here; the primary list waits until loadOpciones runs with
        // a chosen position.
        cargarOpciones()
    }
}
