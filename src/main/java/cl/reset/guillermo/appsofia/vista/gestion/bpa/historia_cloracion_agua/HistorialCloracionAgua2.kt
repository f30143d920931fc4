/*
 * Lists, adds, edits and deletes the water chlorination records of the session's campo by handing
 * FactoryHistoryRecord a set of lambdas: a loader with row labels and a detail button, the edit
 * dialog, a save handler, an active-record filter and a delete handler. The dialog writes each
 * value into the panel state under a key (date, cuartel, supervisor, frecuencia, obs, nombre,
 * firma), and the save handler reads the same keys back, so both sides must change together. The
 * cuartel and frequency maps are built once in onCreate and shared by the dialog and the row
 * labels. Deleting a record also removes its detail rows by the record's date-time.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.database.WorkerUtils
import app.model2.WaterChlorinationRecord
import app.sofia.data.LookupQueries
import app.sofia.data.WaterChlorinationDao
import app.sofia.data.WaterChlorinationDetailDao
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle.HistorialCloracionAguaDetalle2
import factory.history.ActivityExtensionsKt
import factory.history.FactoryHistoryRecord
import java.util.Calendar
import ui.form.NumberType
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.SofiaSignature
import ui.form.SofiaSpace
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems

/**
 * Missing (MenuRegistroControl opens it for "Cloración de agua"), written like its sibling
 * HistorialCloroLaminas2: the farm's water chlorination records (date, cuartel, supervisor,
 * frequency, observations, name and signature, as in the older AgregarCloracionAgua) listed and
 * edited through FactoryHistoryRecord; each row's Detalle button opens
 * HistorialCloracionAguaDetalle2 with the record's date-time as the parent key.
 */
class HistorialCloracionAgua2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dao = WaterChlorinationDao()
        // Cuartel name -> id, leaving out the placeholder at index 0.
        val options = LookupQueries().plotOptions(0, 0, AppSofia.getSession().campo, true)
        val cuarteles = LinkedHashMap<String, Any?>()
        // Relies on labels and values being parallel lists in the same order. For labels [x,
        // "Norte", "Sur"], the map becomes {"Norte" to values[1].id, "Sur" to values[2].id}. The
        // LinkedHashMap keeps that order for the dropdown, and a repeated name keeps only the last
        // id.
        options.labels.forEachIndexed { i, name -> if (i > 0) cuarteles[name] = options.values[i].id }
        // Frequency label -> stored code: 0 Diario, 1 Semanal, 2 Anual.
        val frecuencia = mapOf<String, Any?>(getString(R.string.Diario) to 0, getString(R.string.Semanal) to 1, getString(R.string.Anual) to 2)

        FactoryHistoryRecord<WaterChlorinationRecord>(
            this,
            getString(R.string.cloracion_agua),
            {
                // The loader's result is cast unchecked to the record list, and the list is
                // filtered only by the session's campo.
                @Suppress("UNCHECKED_CAST")
                onClear = { dao.listByField(mapOf("campo" to AppSofia.getSession().campo)) as List<WaterChlorinationRecord> }
                // Frequency is looked up in reverse from its stored code, so 1 shows the Semanal
                // label. A code outside 0 to 2 shows an empty value.
                onInputChanged = { record ->
                    arrayOf(
                        ItemInfoMenuRegistroData(getString(R.string.Fecha), record.date ?: ""),
                        ItemInfoMenuRegistroData(getString(R.string.Cuartel), record.code ?: ""),
                        ItemInfoMenuRegistroData(getString(R.string.frecuencia),
                            frecuencia.entries.firstOrNull { it.value == record.frequency }?.key ?: ""),
                        ItemInfoMenuRegistroData(getString(R.string.supervisor), record.supervisor ?: ""),
                    )
                }
                itemContent = { _, record ->
                    Column(Modifier.fillMaxWidth()) {
                        // Passes the record's date-time as "fecha_hora" and its status as
                        // "padre_estado" to the detail screen.
                        Button(onClick = {
                            startActivity(
                                Intent(this@HistorialCloracionAgua2, HistorialCloracionAguaDetalle2::class.java)
                                    .putExtra("fecha_hora", record.dateTime)
                                    .putExtra("padre_estado", record.status)
                            )
                        }) { Text(getString(R.string.Detalle)) }
                    }
                }
            },
            {
                // The record is null for a new entry, and every field then starts empty. A date
                // that is missing or does not parse opens the picker at the current time.
                dialogCallback = { formDataState, record ->
                    val date = parseDate(record?.date ?: "") ?: Calendar.getInstance().time
                    SofiaDate(date) { formDataState.put("date", it) }
                    SofiaSpace()
                    val cuartelItems by rememberSofiaDropdownItems(cuarteles)
                    SofiaDropdown(record?.code, cuartelItems, getString(R.string.Cuartel)) { _, value ->
                        formDataState.put("cuartel", value as? Int ?: -1)
                    }
                    SofiaSpace()
                    SofiaInput(record?.supervisor ?: "", getString(R.string.supervisor), NumberType.text) {
                        // Only typed changes reach the panel state. A field left untouched is
                        // absent there, and save then stores an empty string.
                        formDataState.put("supervisor", it)
                    }
                    SofiaSpace()
                    val frecuenciaItems by rememberSofiaDropdownItems(frecuencia)
                    SofiaDropdown(frecuencia.entries.firstOrNull { record != null && it.value == record.frequency }?.key,
                        frecuenciaItems, getString(R.string.frecuencia)) { _, value ->
                        formDataState.put("frecuencia", value as? Int ?: -1)
                    }
                    SofiaSpace()
                    SofiaInput(record?.observations ?: "", getString(R.string.Observacion_), NumberType.text) {
                        formDataState.put("obs", it)
                    }
                    SofiaSpace()
                    SofiaInput(record?.name ?: "", getString(R.string.Nombre), NumberType.text) {
                        formDataState.put("nombre", it)
                    }
                    SofiaSpace()
                    SofiaSignature(record?.signaturePath, Modifier.height(200.dp)) { formDataState.put("firma", it) }
                }
            },
            { reader, index, record ->
                val date = reader.getString("date")
                // The dropdowns store -1 when the selected value is not an Int, so any negative
                // value here means no valid choice.
                val cuartel = reader.getInt("cuartel")
                val frequency = reader.getInt("frecuencia")
                // The checks run in order: date, then cuartel, then frequency. The first one that
                // fails sets the message and returns false before clear(), so the entered values
                // stay in the form.
                if (date == null) {
                    reader.setMessage("Fecha incorrecta")
                    false
                } else if (cuartel == null || cuartel < 0) {
                    reader.setMessage("Cuartel incorrecto")
                    false
                } else if (frequency == null || frequency < 0) {
                    reader.setMessage("Frecuencia incorrecto")
                    false
                } else {
                    // A new object is built on every save. Fields not set below keep the
                    // constructor's values, even when an existing record is updated.
                    val value = WaterChlorinationRecord()
                    value.date = date
                    value.site = cuartel.toString()
                    value.frequency = frequency
                    value.supervisor = reader.getString("supervisor") ?: ""
                    value.observations = reader.getString("obs") ?: ""
                    value.name = reader.getString("nombre") ?: ""
                    // With no new signature drawn, the stored path of the record being edited is
                    // kept. A new entry without a signature stores an empty string.
                    value.signaturePath = reader.getString("firma") ?: record?.signaturePath ?: ""
                    value.user = AppSofia.getSession().usuario
                    // The session campo must be numeric text, or toInt throws.
                    value.propertyId = AppSofia.getSession().campo.toInt()
                    reader.clear()
                    // A negative index means the dialog was opened for a new entry.
                    if (index < 0) {
                        // The date-time is the key the detail rows are stored under.
                        value.dateTime = WorkerUtils().currentDateTimeStamp()
                        dao.insert(value)
                    } else {
                        // The existing row is found by idInterno. With no record, -1 is used.
                        value.idInterno = record?.idInterno ?: -1
                        dao.update(value)
                    }
                    // Returning true tells the factory the save succeeded.
                    true
                }
            },
            { it.status != 0 },
            {
                // Removes the record by idInterno, then removes the detail rows whose parent key
                // is this record's date-time.
                dao.deleteById(it.idInterno)
                WaterChlorinationDetailDao().deleteByParentId(it.dateTime)
            },
            R.drawable.ic_cloracion_agua
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home option is handled first, but the method still returns whatever super returns.
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
