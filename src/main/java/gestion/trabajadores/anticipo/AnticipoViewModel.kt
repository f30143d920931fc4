package gestion.trabajadores.anticipo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.R
import app.data.CashAdvance
import app.sofia.data.AdvanceDao
import app.sofia.data.LookupQueries
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales

/**
 * State of the advance screen (AnticipoScreen): the worker's rut and name, the amount, the advance
 * types, and the message shown after each check or save.
 */
class AnticipoViewModel : ViewModel() {

    val nombre = MutableLiveData("")
    val rut = MutableLiveData("")
    val monto = MutableLiveData("")
    val info = MutableLiveData("")
    val tiposAnticiposLabels = MutableLiveData<List<String>>(emptyList())

    // Behind the labels, in the same order: position 0 is the "select a type" entry.
    private var tiposAnticipos = LookupQueries.Data(emptyList(), emptyList())

    fun load() {
        tiposAnticipos = LookupQueries().advanceTypeOptions()
        tiposAnticiposLabels.value = tiposAnticipos.labels
    }

    /** A rut read from a tag: it fills the field and the worker is looked up. */
    fun onRutScanned(rut: String) {
        this.rut.value = rut
        buscarTrabajador(rut)
    }

    /**
     * Shows the worker's name for a rut or a worker id of the session's field; false when there
     * is no such worker.
     */
    fun buscarTrabajador(rut: String): Boolean {
        val name = LookupQueries().workerName(LookupQueries().workerRut(rut), AppSofia.getSession().campo)
        nombre.value = name.ifEmpty { AppSofia.getAppContext().getString(R.string.trabajador_no_registrado) }
        return name.isNotEmpty()
    }

    /**
     * Stores the request (estado 2, to be sent) and returns 1; returns 0 with the reason in info
     * when the worker is unknown, the amount is missing or no type is chosen.
     */
    fun registrarAnticipo(rut: String, monto: String, tipo: String?, index: Int): Int {
        val context = AppSofia.getAppContext()
        if (rut.isEmpty() || !buscarTrabajador(rut)) {
            info.value = context.getString(R.string.IngreseRutCodigo)
            return 0
        }
        val amount = monto.toDoubleOrNull()
        if (amount == null || amount <= 0) {
            info.value = context.getString(R.string.ingreseMonto)
            return 0
        }
        if (index <= 0 || index >= tiposAnticipos.values.size || tipo == null) {
            info.value = context.getString(R.string.Seleccione_tipoAnticipo)
            return 0
        }
        val fecha = FuncionesGenerales().obtenerFecha()
        AdvanceDao().insert(
            CashAdvance(
                0, LookupQueries().workerRut(rut), tiposAnticipos.values[index].id, amount,
                fecha, 2, 1, fecha, FuncionesGenerales().obtenerHora()
            )
        )
        info.value = context.getString(R.string.solicitud_guardad)
        this.rut.value = ""
        this.monto.value = ""
        nombre.value = ""
        return 1
    }
}
