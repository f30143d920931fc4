/*
 * Lists and edits the detail rows of one chlorine-sheet parent through FactoryHistoryRecord, using
 * the parent's "fecha_hora" extra as the key. The loader filters by the session's campo and that
 * key. The dialog writes the date, bin count, water litres, responsible and signature into the
 * panel state under their own keys. The submit handler reads those keys back, checks the date and
 * the signature, and then inserts or updates the row. A status predicate and a delete-by-id action
 * complete the factory's arguments.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas_detalle

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model2.ChlorineSheetDetail
import app.sofia.data.ChlorineLaminaDao
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import factory.history.FactoryHistoryRecord
import factory.history.ActivityExtensionsKt
import java.util.Calendar
import ui.form.NumberType
import ui.form.SofiaDate
import ui.form.SofiaInput
import ui.form.SofiaSignature
import ui.form.SofiaSpace
import ui.form.parseDate

/**
 * Missing (HistorialCloroLaminas2's DetailClickAction opens it with "fecha_hora" and
 * "padre_estado"), written like its sibling HistorialCloracionAguaDetalle2: the chlorine-sheet
 * rows of one parent record (date, bins, litres of water, responsible and signature) listed and
 * edited through FactoryHistoryRecord; fields as in the older AgregarCloroLaminasDetalle.
 */
class HistorialCloroLaminasDetalle2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent's date-time is the key its rows are stored under.
        val fechaHora = intent.extras?.getString("fecha_hora") ?: ""
        val dao = ChlorineLaminaDao()

        FactoryHistoryRecord<ChlorineSheetDetail>(
            this,
            getString(R.string.x_15_bpas_registro_detalle),
            {
                // Loads only the rows of this parent for the session's campo.
                onClear = {
                    dao.findDetails(mapOf("campo" to AppSofia.getSession().campo, "fecha_hora" to fechaHora))
                }
                // A null date or responsible is shown as empty text in the row summary.
                onInputChanged = {
                    arrayOf(
                        ItemInfoMenuRegistroData(getString(R.string.Fecha), it.date ?: ""),
                        ItemInfoMenuRegistroData(getString(R.string.n_bins), it.binCount.toString()),
                        ItemInfoMenuRegistroData(getString(R.string.litros_agua), it.waterLiters.toString()),
                        ItemInfoMenuRegistroData(getString(R.string.resposable), it.responsible ?: ""),
                    )
                }
            },
            {
                // A new row starts at the current date with "0.0" in both counts. The signature
                // pad writes its path under "firma".
                dialogCallback = { formDataState, record ->
                    val date = parseDate(record?.date ?: "") ?: Calendar.getInstance().time
                    SofiaDate(date) { formDataState.put("date", it) }
                    SofiaSpace()
                    SofiaInput((record?.binCount ?: 0.0).toString(), getString(R.string.n_bins), NumberType.decimal) {
                        formDataState.put("n_bins", it)
                    }
                    SofiaSpace()
                    SofiaInput((record?.waterLiters ?: 0.0).toString(), getString(R.string.litros_agua), NumberType.decimal) {
                        formDataState.put("litros_agua", it)
                    }
                    SofiaSpace()
                    SofiaInput(record?.responsible ?: "", getString(R.string.resposable), NumberType.text) {
                        formDataState.put("responsable", it)
                    }
                    SofiaSpace()
                    SofiaSignature(record?.signaturePath, Modifier.height(200.dp)) { formDataState.put("firma", it) }
                }
            },
            { reader, index, record ->
                val date = reader.getString("date")
                // A signature drawn in this dialog wins; otherwise an edited row keeps its stored
                // path. A new row with no drawing gets "" and is rejected below.
                val firma = reader.getString("firma") ?: record?.signaturePath ?: ""
                // The date is checked first and the signature second. Either failure sets a
                // message and returns false without clearing the reader, so the typed values
                // remain.
                if (date == null) {
                    reader.setMessage("Fecha incorrecta")
                    false
                } else if (firma.isEmpty()) {
                    reader.setMessage(getString(R.string.Firma_Responsable))
                    false
                } else {
                    val detail = ChlorineSheetDetail()
                    detail.date = date
                    detail.binCount = reader.getString("n_bins")?.toDoubleOrNull() ?: 0.0
                    detail.waterLiters = reader.getString("litros_agua")?.toDoubleOrNull() ?: 0.0
                    detail.responsible = reader.getString("responsable") ?: ""
                    detail.signaturePath = firma
                    detail.createdDate = app.database.WorkerUtils().currentDate()
                    // The reader is cleared only after both checks pass, and before the row is
                    // saved.
                    reader.clear()
                    // A negative index means a new row, which gets the parent key, the session
                    // user and the campo as an integer id. On the edit path only the internal id
                    // is copied, and parentId, user and propertyId are not set here.
                    if (index < 0) {
                        detail.parentId = fechaHora
                        detail.user = AppSofia.getSession().usuario
                        detail.propertyId = AppSofia.getSession().campo.toInt()
                        dao.insert(detail)
                    } else {
                        detail.idInterno = record?.idInterno ?: -1
                        dao.update(detail)
                    }
                    true
                }
            },
            { it.status != 0 },
            { dao.deleteById(it.idInterno) },
            R.drawable.img_cloro_laminas
        )
    }

    /**
     * The home option goes to handleHomeOption first, and the item still reaches super, whose
     * result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
