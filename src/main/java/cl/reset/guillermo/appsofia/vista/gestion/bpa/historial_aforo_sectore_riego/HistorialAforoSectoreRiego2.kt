/*
 * Shows the irrigation-sector gauging history for the session's campo and lets the user add, edit
 * and delete entries. onCreate hands FactoryHistoryRecord a set of lambdas: a list loader, a
 * six-line summary for each row, a dialog that writes typed values into formDataState under string
 * keys, a save handler that reads those keys back, a predicate on estado and a delete action. The
 * save handler builds an IrrigationGauging and sends it to one shared AforoSectorDao. It inserts
 * when record is negative and updates otherwise.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_aforo_sectore_riego

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.database.WorkerUtils
import app.model2.IrrigationGauging
import app.sofia.data.AforoSectorDao
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import factory.history.ActivityExtensionsKt
import factory.history.FactoryHistoryRecord
import ui.form.parseDate
import ui.form.NumberType
import ui.form.SofiaDate
import ui.form.SofiaInput
import ui.form.SofiaSpace
import java.util.Calendar

class HistorialAforoSectoreRiego2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This one dao instance is captured by the loader, save and delete lambdas, so all three
        // work through the same object.
        val dao = AforoSectorDao()
        val title = getString(R.string.Aforo_sectores_riego)
        FactoryHistoryRecord<IrrigationGauging>(this, title, {
            // The DAO result for the session's campo id is cast to List<IrrigationGauging>.
            // Generics are erased, so this checks only that it is a List, and a wrong element type
            // fails only when an element is used.
            onClear = { dao.listByPredio(mapOf("campo" to AppSofia.getSession().getCampoId())) as List<IrrigationGauging> }
            // Each record is summarised as label/value pairs. Null text fields show as "" and the
            // two numbers show through toString, so an ltsMin of 12.5 shows "12.5". centroDeCosto
            // is edited in the form but is not part of this summary.
            onInputChanged = {
                arrayOf(
                    ItemInfoMenuRegistroData(getString(R.string.Variedad), it.variedad ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.sector), it.sector ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.lts_min), it.ltsMin.toString()),
                    ItemInfoMenuRegistroData(getString(R.string.presion), it.presion.toString()),
                    ItemInfoMenuRegistroData(getString(R.string.encargado), it.encargado ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.fecha), it.fecha ?: ""),
                )
            }
        }, {
            // actual is the record being edited, or null for a new entry. For a new entry every
            // text input starts as "", including the two decimal inputs, because (null ?:
            // "").toString() gives "".
            dialogCallback = { formDataState, actual ->
                // The keys written to formDataState must match the keys read in the save handler.
                // With no parsable date, the picker opens on the current time.
                val date = parseDate(actual?.fecha ?: "")
                SofiaDate(date ?: Calendar.getInstance().time, onSelectDate = { formDataState.put("date", it) })
                SofiaSpace()
                SofiaInput(actual?.variedad ?: "", getString(R.string.Variedad), NumberType.text,
                    onValueChange = { formDataState.put("variedad", it) })
                SofiaSpace()
                SofiaInput(actual?.sector ?: "", getString(R.string.sector), NumberType.text,
                    onValueChange = { formDataState.put("sector", it) })
                SofiaSpace()
                SofiaInput(actual?.centroDeCosto ?: "", getString(R.string.centro_costo), NumberType.text,
                    onValueChange = { formDataState.put("centro_costo", it) })
                SofiaSpace()
                SofiaInput((actual?.ltsMin ?: "").toString(), getString(R.string.lts_min), NumberType.decimal,
                    onValueChange = { formDataState.put("lts_min", it) })
                SofiaSpace()
                SofiaInput((actual?.presion ?: "").toString(), getString(R.string.presion), NumberType.decimal,
                    onValueChange = { formDataState.put("presion", it) })
                SofiaSpace()
                SofiaInput(actual?.encargado ?: "", getString(R.string.encargado), NumberType.text,
                    onValueChange = { formDataState.put("encargado", it) })
                SofiaSpace()
            }
        }, { stateDataReader, record, actual ->
            // Every value is read into locals before clear() below.
            val date = stateDataReader.getString("date")
            // ltsMin and presion stay nullable strings here and are converted to numbers only
            // after the date check passes.
            val ltsMin = stateDataReader.getString("lts_min")
            val presion = stateDataReader.getString("presion")
            // Fecha is the only required field.
            if (date.isNullOrEmpty()) {
                // On this path the handler returns false before anything reaches the DAO and
                // before clear() runs.
                stateDataReader.setMessage("La fecha no puede ser nula")
                return@FactoryHistoryRecord false
            }
            // A missing key becomes "", so these four fields are saved as empty strings rather
            // than null.
            val variedad = stateDataReader.getString("variedad") ?: ""
            val sector = stateDataReader.getString("sector") ?: ""
            val centroCosto = stateDataReader.getString("centro_costo") ?: ""
            val encargado = stateDataReader.getString("encargado") ?: ""
            stateDataReader.clear()

            // A fresh object is built for both insert and update, so any field not assigned below
            // keeps whatever value a new IrrigationGauging has.
            val valor = IrrigationGauging()
            // The session campo id must be numeric.
            valor.idPredio = AppSofia.getSession().getCampoId().toInt()
            valor.usuario = AppSofia.getSession().getUsuario()
            valor.fecha = date
            valor.variedad = variedad
            valor.sector = sector
            valor.centroDeCosto = centroCosto
            // Text that does not parse as a double is stored as 0.0.
            valor.ltsMin = ltsMin?.toDoubleOrNull() ?: 0.0
            valor.presion = presion?.toDoubleOrNull() ?: 0.0
            valor.encargado = encargado
            // This is assigned on every save, so an update also replaces fechaCreacion with the
            // current date.
            valor.fechaCreacion = WorkerUtils().currentDate()
            // A record of 0 or more takes the update path, which keys on the edited entry's
            // idInterno. A negative record means a new entry.
            if (record >= 0) {
                // If actual is null, the update goes out with idInterno 0.
                valor.idInterno = actual?.idInterno ?: 0
                dao.updateAforo(valor)
            } else {
                // estado is set to 1 only on insert, and an update sends whatever estado the fresh
                // object holds. The predicate passed after this handler tests estado != 0.
                valor.estado = 1
                dao.insertAforo(valor)
            }
            // Returning true reports a completed save to FactoryHistoryRecord.
            true
        }, { it.estado != 0 }, {
            // Deletion goes through the shared dao by the row's idInterno.
            dao.deleteById(it.idInterno)
        }, R.drawable.ic_log)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handleHomeOption runs first and its result is ignored. The method returns only what the
        // superclass returns.
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
