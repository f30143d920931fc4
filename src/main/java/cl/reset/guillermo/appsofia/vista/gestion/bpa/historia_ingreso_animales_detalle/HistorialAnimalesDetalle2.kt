package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.database.WorkerUtils
import app.model2.AnimalIntakeDetail
import app.sofia.data.AnimalIntakeDetailDao
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import factory.history.ActivityExtensionsKt
import factory.history.FactoryHistoryRecord
import ui.form.NumberType
import ui.form.SofiaDate
import ui.form.SofiaInput
import ui.form.SofiaSpace
import ui.form.parseDate
import java.util.Calendar

/**
 * Screen for the detail rows that belong to one parent intake record, identified by parentId.
 */
class HistorialAnimalesDetalle2 : AppCompatActivity() {
    /**
     * Stays true when the screen opens with no extras at all, and the input config's enabled flag
     * follows it.
     */
    var isActive = true
        private set
    /**
     * Null until onCreate reads extras; if extras exist but lack "id_parent", Bundle.getInt yields
     * 0.
     */
    var parentId: Int? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let { b ->
            parentId = b.getInt("id_parent")
            // Bundle.getBoolean defaults to false, so extras without "active" disable the input
            // config.
            isActive = b.getBoolean("active")
        }
        val dao = AnimalIntakeDetailDao()
        FactoryHistoryRecord<AnimalIntakeDetail>(this, getString(R.string.IngresoAnimalesDetalle), {
            isEnabled = isActive
            onInputChanged = { detailRows(it) }
            rowContent = {
                // Draws a fixed title and a second line naming the parent id.
                Column(Modifier.fillMaxWidth().padding(20.dp)) {
                    // The title is a literal, not a string resource, so it does not change with
                    // the device language.
                    Text("Historial detallado de ingreso de animales", fontWeight = FontWeight(800),
                        textAlign = TextAlign.Center)
                    // parentId is concatenated as is, so a null parent gives "(null)".
                    Text("Ingreso de animales principal (" + parentId + ")")
                }
            }
            // Filters by the session's property under "campo" and by the parent id as text under
            // "id_parent". A null parentId is sent as "null".
            onClear = {
                @Suppress("UNCHECKED_CAST")
                dao.listByParent(mapOf("campo" to AppSofia.getSession().getPropertyId(),
                    "id_parent" to parentId.toString())) as List<AnimalIntakeDetail>
            }
        }, {
            // Each field is prefilled from the detail, and writes into the panel state under the
            // key that the submit reads.
            dialogCallback = { formDataState, detail ->
                // Whenever parseDate returns null, the picker starts at the current date and time.
                val date = parseDate(detail?.date ?: "") ?: Calendar.getInstance().time
                SofiaDate(date, onSelectDate = { formDataState.put("date", it) })
                SofiaSpace()
                SofiaInput(detail?.place ?: "", getString(R.string.lugar), NumberType.text,
                    onValueChange = { formDataState.put("lugar", it) })
                SofiaSpace()
                SofiaInput(detail?.animalType ?: "", getString(R.string.tipo_animal), NumberType.text,
                    onValueChange = { formDataState.put("tipo_animal", it) })
                SofiaSpace()
                // An existing quantity shows in double form, so 3 appears as "3.0", while a new
                // entry shows "0".
                SofiaInput((detail?.quantity ?: 0).toString(), getString(R.string.Cantidad), NumberType.integer,
                    onValueChange = { formDataState.put("cantidad", it) })
                SofiaSpace()
                SofiaInput(detail?.action ?: "", getString(R.string.Accion), NumberType.text,
                    onValueChange = { formDataState.put("accion", it) })
                SofiaSpace()
                SofiaInput(detail?.responsible ?: "", getString(R.string.responsable), NumberType.text,
                    onValueChange = { formDataState.put("responsable", it) })
                SofiaSpace()
            }
        }, { submit, index, detail ->
            // Saves the form state: a negative index inserts a new row, and any other index
            // updates detail. It returns false only when date is missing.
            val date = submit.getString("date")
            val lugar = submit.getString("lugar") ?: ""
            val tipoAnimal = submit.getString("tipo_animal") ?: ""
            val cantidad = submit.getString("cantidad") ?: ""
            val accion = submit.getString("accion") ?: ""
            val responsable = submit.getString("responsable") ?: ""
            // Date is the only required field, and this check runs before clear().
            if (date == null) {
                submit.setMessage("Fecha es incorrecta")
                return@FactoryHistoryRecord false
            }
            submit.clear()
            val record = AnimalIntakeDetail()
            record.propertyId = AppSofia.getSession().getPropertyId().toInt()
            record.user = AppSofia.getSession().getUser()
            // The parent id is stored as text in the comment field (id_padre). The loader sends
            // it in the same form, so a null parent becomes "null" in both places.
            record.comment = parentId.toString()
            record.date = date
            record.place = lugar
            record.animalType = tipoAnimal
            // When the quantity text does not parse, 0.0 is stored.
            record.quantity = cantidad.toDoubleOrNull() ?: 0.0
            record.action = accion
            record.responsible = responsable
            record.note = WorkerUtils().currentDate()
            // Status 1 is the value the active-record check tests for.
            record.status = 1
            if (index < 0) {
                dao.insert(record)
            } else {
                // Only idInterno comes from the existing row; with none, it falls back to -1.
                record.idInterno = detail?.idInterno ?: -1
                dao.update(record)
            }
            true
        }, { it.status == 1 }, { }, R.drawable.img_ingreso_animales)
    }

    /** Date, place and animal type always appear; quantity from zero up; action and responsible when not empty. */
    private fun detailRows(it: AnimalIntakeDetail): Array<ItemInfoMenuRegistroData> {
        val data = mutableListOf(
            ItemInfoMenuRegistroData(getString(R.string.Fecha), it.date ?: ""),
            ItemInfoMenuRegistroData(getString(R.string.lugar), it.place ?: ""),
            ItemInfoMenuRegistroData(getString(R.string.tipo_animal), it.animalType ?: ""),
        )
        if (it.quantity >= 0) data.add(ItemInfoMenuRegistroData(getString(R.string.Cantidad), it.quantity.toString()))
        if (!it.action.isNullOrEmpty()) data.add(ItemInfoMenuRegistroData(getString(R.string.Accion), it.action))
        if (!it.responsible.isNullOrEmpty()) data.add(ItemInfoMenuRegistroData(getString(R.string.responsable), it.responsible))
        return data.toTypedArray()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
