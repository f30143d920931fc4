package viewmodel

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.CatalogItem
import app.data.FruitReception
import app.database.WorkerUtils
import app.sofia.data.ExternalHarvestDao
import app.sofia.data.LookupQueries
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import java.util.Calendar

/**
 * State of the fruit reception form, RecepcionFrutaActivity (missing from the tree: written from that
 * screen's calls). The four spinners show the lists below in their order, so a spinner position is an
 * index into them; position 0 is each list's placeholder. A reception is read and stored through
 * ExternalHarvestDao (predio_trabajos_agricola_cosecha_externa).
 */
class RecepcionFrutaViewModel : ViewModel() {
    val utils = WorkerUtils()
    private val repository = ExternalHarvestDao()
    private val campo = AppSofia.getSession().campo

    private val cuartelData = LookupQueries().plotOptions(campo = campo)
    private val cultivoData = LookupQueries().cropOptions()
    private val maquinariaData = LookupQueries().machineryOptions(campo.toIntOrNull() ?: 0)
    private val formatoData = LookupQueries().containerOptions()

    val cuarteles: List<String> get() = cuartelData.labels
    /** The cuarteles behind [cuarteles]; valor3 holds each cuartel's crop. */
    val listaCuartel: List<CatalogItem> get() = cuartelData.values
    val cultivos: List<String> get() = cultivoData.labels
    val maquinarias: List<String> get() = maquinariaData.labels
    val formatos: List<String> get() = formatoData.labels

    /** The reception date picked with the extra action. */
    val fechaRecepcionLive = MutableLiveData<String>()
    /** The stored reception being edited or shown. */
    val recepcionLive = MutableLiveData<FruitReception>()

    /** True when the reception is only shown (opened with noEditar = 1). */
    var isLocked = false
        private set
    private var idInterno = 0

    /** Opens the stored reception named by the "id_interno" extra, if any; "noEditar" = 1 shows it read-only. */
    fun loadArguments(extras: Bundle?) {
        if (extras == null || !extras.containsKey("id_interno")) return
        idInterno = extras.getInt("id_interno")
        isLocked = extras.getInt("noEditar", 0) == 1
        recepcionLive.value = repository.loadRecord(mapOf("campo" to campo, "id_interno" to idInterno))
    }

    fun cuartelPosition(cuartelLote: String): Int =
        listaCuartel.indexOfFirst { it.id.toString() == cuartelLote }.coerceAtLeast(0)

    fun cultivoPosition(idCultivo: Int): Int =
        cultivoData.values.indexOfFirst { it.id == idCultivo }.coerceAtLeast(0)

    fun maquinariaPosition(idMaquinaria: Int): Int =
        maquinariaData.values.indexOfFirst { it.id == idMaquinaria }.coerceAtLeast(0)

    fun formatoPosition(idFormato: Int): Int =
        formatoData.values.indexOfFirst { it.id == idFormato }.coerceAtLeast(0)

    /** Picks the reception date. */
    fun onExtraAction(activity: Activity) {
        val c = Calendar.getInstance()
        DatePickerDialog(activity, { _, y, m, d ->
            fechaRecepcionLive.value = String.format("%d-%02d-%02d", y, m + 1, d)
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Stores the form as a new reception, or over the one being edited. The net-weight field holds
     * the truck's weight: the net weight stored is the gross weight less it (0 while it is not given),
     * as the form shows it back.
     */
    fun saveRecepcion(
        fecha: String, rut: String, proveedor: String, cultivoPos: Int, maquinariaPos: Int,
        patente: String, conductor: String, cantidad: String, formatoPos: Int, pesoBruto: String,
        pesoCamion: String, observacion: String, cuartelPos: Int, predio: Boolean
    ) {
        val bruto = pesoBruto.toDoubleOrNull() ?: 0.0
        val camion = pesoCamion.toDoubleOrNull() ?: 0.0
        val r = FruitReception()
        r.idInterno = idInterno
        r.idPredio = campo.toIntOrNull() ?: 0
        r.fechaRecepcion = fecha
        r.rutProveedor = rut
        r.proveedorPredio = proveedor
        r.cuartelLote = if (cuartelPos > 0) listaCuartel[cuartelPos].id.toString() else ""
        r.idCultivo = cultivoData.values[cultivoPos].id
        r.idMaquinaria = maquinariaData.values[maquinariaPos].id
        r.patenteMaquinaria = patente
        r.nombreConductor = conductor
        r.cantidadEnvases = cantidad.toIntOrNull() ?: 0
        r.idFormatoEnvase = formatoData.values[formatoPos].id
        r.pesoBruto = bruto
        r.pesoNeto = if (camion > 0) bruto - camion else 0.0
        r.observacion = observacion
        r.origenProveedor = if (predio) 0 else 1
        r.fechaHoraRegistro = utils.currentDateTimeStamp()
        r.usuario = AppSofia.getSession().user
        if (idInterno > 0) repository.update8(r) else repository.insert9(r)
    }
}
