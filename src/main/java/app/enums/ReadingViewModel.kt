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
import app.util2.NumberParsingKt
import app.util2.TextUtilsKt.currentDate
import app.util2.TextUtilsKt.currentTime
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.form.DropdownItems
import java.util.Calendar

/**
 * Holds the reading type, its stored records and the spinner options for one building, given by
 * AppSofia campo.
 */
class ReadingViewModel : ViewModel() {

    // Estado generico
    var tipo = MutableLiveData(ConsumptionType.LUZ)
    /**
     * Set only by restoreState or setupDefaults. Reading it before either call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calendar: Calendar

    // Opciones de oportunidad con las que se llena el Spinner
    val listaOportunidad = DropdownItems()

    // Estados exclusivos de luz y agua
    var lista = MutableLiveData<List<WaterConsumption>>()
    private var repositorio = ConsumptionDao()

    private var anio = 0
    /**
     * Calendar.MONTH is zero-based, so March is stored as 2.
     */
    private var mes = 0
    private var dia = 0
    /**
     * Filled from Calendar.HOUR, a 12-hour value: at 15:30 this is 3, not 15.
     */
    private var hora = 0
    private var minutos = 0

    // Carga los listados con los que se llenan los Spinners

    private fun cargarOpciones() {
        // The catalog query runs on the IO dispatcher, so replaceItems is called off the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            val catalogOis = LookupQueries().irrigationZoneOptions(AppSofia.getInstance().campo)
            val opciones = LinkedHashMap<String, Int>()

            // La primera etiqueta no se agrega a las opciones
            catalogOis.labels.forEachIndexed { indice, opcion ->
                if (indice != 0)
                    // Labels and values are paired by position. Index 0 is skipped, and a repeated
                    // label keeps its first slot but takes the later id.
                    opciones[opcion] = catalogOis.values[indice].id
            }
            listaOportunidad.replaceItems(opciones)
        }
    }

    fun cargarRegistros() {
        val query = mapOf(
            "campo" to AppSofia.getInstance().campo, "tipo" to tipo.value?.id.toString()
        )
        // findAll runs on the calling thread. Setting LiveData.value must happen on the main
        // thread.
        lista.value = repositorio.findAll(query)
    }

    fun removeRecord(index: Int){
        // Only a negative index and a missing list are rejected. The index must also be below the
        // list size.
        if (index < 0 ||
            lista.value == null
        )
            return

        // Primero obtener el registro real
        val registro = lista.value?.get(index)

        if (registro != null) {
            // The position is resolved to the record's internalId before deleting.
            repositorio.deleteById(registro.internalId)

            // Recargar los registros
            cargarRegistros()
        }
    }

    fun getValuesById(id: Int) : Map<String, CatalogItem> {
        val catalogLpOpportunityD = LookupQueries().irrigationSectorOptions(id.toString(), AppSofia.getInstance().campo)

        // indexOf returns the first match, so repeated labels all map to the value of their first
        // occurrence.
        return catalogLpOpportunityD.labels.associateWith { opcion ->
            catalogLpOpportunityD.values.get(catalogLpOpportunityD.labels.indexOf(opcion))
        }
    }

    //** Funciones tipicas del viewModel

    /**
     * Si hay E/S, actualiza el ViewModel con sus datos.
     * Seguidamente, usa Calendar.getInstance() para obtener el año, el mes y el día actual.
     * Llama al metodo cargarRegistros() para actualizar el LiveData lista.
     */
    fun restoreState(state: Bundle?) {
        state?.let {
            // A missing "tipo" key falls back to id 1.
            tipo.value = ConsumptionType.fromId(it.getInt("tipo", 1))
        }

        // Unlike setupDefaults, hora and minutos are left unchanged here.
        calendar = Calendar.getInstance()
        anio = calendar.get(Calendar.YEAR)
        mes = calendar.get(Calendar.MONTH)
        dia = calendar.get(Calendar.DAY_OF_MONTH)

        cargarRegistros()
    }

    fun setupDefaults() {
        // Forces the water type and loads only the spinner options, not the records.
        tipo.value = ConsumptionType.AGUA

        calendar = Calendar.getInstance()
        anio = calendar.get(Calendar.YEAR)
        mes = calendar.get(Calendar.MONTH)
        dia = calendar.get(Calendar.DAY_OF_MONTH)
        hora = calendar.get(Calendar.HOUR)
        minutos = calendar.get(Calendar.MINUTE)

        cargarOpciones()
    }
    /**
     * Recoge en opc si es una Inserción o una Actualización.
     * Basado en esa condición, construye un WaterConsumption con los datos de la vista:
     *  fecha, cantidad, tipo y edificio.
     * Agrega la información de agua (oportunidad, liceo, cantidad publica, caudal, observacion)
     * si el tipo es AGUA; si no, el numero de medidor.
     * Llama al metodo insert22() o update22() del repositorio dependiendo de la acción.
     * Llama a cargarRegistros() para actualizar el LiveData con los cambios.
     */

    fun saveRecord(
        opc: OperationType, fecha: String, cantidad: String,
        idInterno: Int = 0,
        oportunidad: Int? = null,
        liceo: Int? = null,
        cantidadPublica: String = "0",
        fechaHora: String = "",
        caudal: String = "0",
        obs: String = "",
        numeroMedidor: String = "") {

        if (opc == OperationType.Insert) {
            val item = WaterConsumption().apply {
                this.date = fecha
                // A null tipo is stored as -1.
                this.type = tipo.value?.id ?: -1
                this.creationDate = "${currentDate()} ${currentTime()}"
                this.buildingId = AppSofia.getInstance().campo
                this.user = AppSofia.getInstance().usuario
                this.quantity = NumberParsingKt.parseDoubleOrDefault(cantidad, 0.0)
                this.code = 1

                if (tipo.value == ConsumptionType.AGUA) {
                    // A null liceo or oportunidad is stored as 0.
                    this.sectorId = liceo ?: 0
                    this.zoneId = oportunidad ?: 0
                    this.date = fecha
                    this.publicQuantity = NumberParsingKt.parseDoubleOrDefault(cantidadPublica, 0.0)
                    // Example: cantidadPublica "12.5" and cantidad "3" give a totalQuantity of
                    // 15.5.
                    this.totalQuantity = this.publicQuantity + this.quantity
                    this.flow = NumberParsingKt.parseDoubleOrDefault(caudal, 0.0)
                    this.observation = obs
                    this.dateTime = fechaHora
                }
                else
                    this.auxiliaryThree = numeroMedidor
            }
            repositorio.insert(item)
        }
        else {
            // An update sets no buildingId, user or code. creationDate is reset to the current
            // moment.
            val item = WaterConsumption().apply {
                this.date = fecha
                this.quantity = NumberParsingKt.parseDoubleOrDefault(cantidad, 0.0)
                this.creationDate = "${currentDate()} ${currentTime()}"
                this.internalId = idInterno
                this.type = tipo.value?.id ?: -1

                if (tipo.value == ConsumptionType.AGUA) {
                    this.sectorId = liceo ?: 0
                    this.zoneId = oportunidad ?: 0
                    this.publicQuantity = NumberParsingKt.parseDoubleOrDefault(cantidadPublica, 0.0)
                    this.quantity = NumberParsingKt.parseDoubleOrDefault(cantidad, 0.0)
                    this.totalQuantity = this.publicQuantity + this.quantity
                    this.flow = NumberParsingKt.parseDoubleOrDefault(caudal, 0.0)
                    this.observation = obs
                    this.dateTime = fechaHora
                }
                else
                    this.auxiliaryThree = numeroMedidor
            }
            repositorio.update(item)
        }

        cargarRegistros()
    }
}
