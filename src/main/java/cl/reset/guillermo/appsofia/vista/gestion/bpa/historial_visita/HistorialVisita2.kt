package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_visita

import android.content.ContentValues
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.database.WorkerUtils
import app.model2.Visit
import app.sofia.data.VisitDao
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import factory.history.ActivityExtensionsKt
import factory.history.FactoryHistoryRecord
import factory.history.FactoryInputConfig
import factory.history.PermissionRationaleController
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ui.form.DropdownItems
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.SofiaSignature
import ui.form.SofiaSpace
import ui.form.SofiaTime
import ui.form.StateDataReader
import ui.form.parseDate
import ui.form.rememberSofiaTimeState

/**
 * Historial de visitas: lista las visitas pendientes o ya ingresadas y permite
 * registrarlas, editarlas, ingresarlas y eliminarlas.
 */
class HistorialVisita2 : AppCompatActivity() {

    private val filterState = DropdownItems()
    private val visitaState = DropdownItems()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val visitDao = VisitDao()
        val title = getString(R.string.RegistroVisita)

        val inputConfig: FactoryInputConfig<Visit>.() -> Unit = {
            // 0 lists the pending visits, 1 the ones already entered.
            var filterMode = 0
            val filterItems = DropdownItems(mapOf(getString(R.string.Pendiente) to 0, getString(R.string.Historial) to 1))

            rowContent = { scope ->
                Column(Modifier.padding(15.dp)) {
                    SofiaDropdown(null, filterItems, "Filtrar", modifier = Modifier.width(150.dp)) { _, value ->
                        filterMode = value as? Int ?: 0
                        scope.refreshItems()
                    }
                    Text(
                        "Las visitas estarán pendientes hasta que cada una se marque ‘ingresar’ individualmente.",
                        Modifier.padding(start = 15.dp).alpha(0.8f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            onClear = {
                val pendientes = ArrayList<Visit>()
                val cerradas = ArrayList<Visit>()
                for (vis in visitDao.listAll(emptyMap<Any, Any>())) {
                    vis as Visit
                    if (vis.rank == 1 && vis.level == 1) {
                        if (filterMode == 0) pendientes.add(vis)
                    } else if (filterMode == 1) {
                        cerradas.add(vis)
                    }
                }
                if (filterMode == 0) pendientes else cerradas
            }

            itemContent = { scope, item ->
                // A pending visit gets the button that enters it: end date and time are stamped
                // and it moves to the history.
                if (item.rank == 1) {
                    Column(Modifier.padding(10.dp).fillMaxWidth()) {
                        FilledTonalButton(onClick = {
                            val values = ContentValues()
                            values.put("fecha_termino", WorkerUtils().currentDate())
                            values.put("hora_termino", WorkerUtils().currentTime())
                            values.put("estado_visita", 0)
                            values.put("estado", 1)
                            AppSofia.getReadableDb().update("visita", values, "id_visita=" + item.visitId, null)
                            scope.refreshItems()
                        }) {
                            Text(getString(R.string.ingresar))
                        }
                    }
                }
            }

            onInputChanged = { elem: Visit ->
                arrayOf(
                    ItemInfoMenuRegistroData(getString(R.string.fecha), elem.startDate ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.Hora), elem.startTime ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.nombre_visita), elem.name ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.Patente_), elem.plate ?: ""),
                )
            }
        }

        val formConfig: PermissionRationaleController<Visit>.() -> Unit = {
            dialogCallback = { formDataState: PanelState, visit: Visit? ->
                rememberCoroutineScope()
                SofiaDate(parseDate(visit?.startDate ?: "", timeZone = null) ?: Calendar.getInstance().time) {
                    formDataState.put("date", it)
                }
                SofiaSpace()
                val timeState by rememberSofiaTimeState(visit?.startTime ?: SimpleDateFormat("HH:mm", Locale.getDefault()).format(Calendar.getInstance().time)) {
                    formDataState.put("time", it)
                }
                SofiaTime(timeState, getString(R.string.Hora))
                SofiaSpace()
                SofiaInput(visit?.name ?: "", getString(R.string.nombre_visita), NumberType.text) { formDataState.put("nombre_visita", it) }
                SofiaSpace()
                SofiaInput(visit?.procedence ?: "", getString(R.string.ingresarProdincia), NumberType.text) { formDataState.put("procedencia", it) }
                SofiaSpace()
                SofiaInput(visit?.objective ?: "", getString(R.string.ingreseObjetivo), NumberType.text) { formDataState.put("objetivo", it) }
                SofiaSpace()
                SofiaInput(visit?.plate ?: "", getString(R.string.IngresarPatenteV), NumberType.text) { formDataState.put("patente", it) }
                SofiaSpace()
                SofiaInput((visit?.temperature ?: 0.0).toString(), getString(R.string.Temperatura), NumberType.decimal) { formDataState.put("temp", it) }
                SofiaSpace()
                SofiaInput(visit?.comment ?: "", getString(R.string.Comentario), NumberType.text) { formDataState.put("comentario", it) }
                SofiaSpace()
                SofiaSignature(visit?.photoPath, Modifier.height(200.dp)) { formDataState.put("firma", it) }
            }
        }

        val submit: (StateDataReader, Int, Visit?) -> Boolean = { args, index, visit ->
            val date = args.getString("date")
            val time = args.getString("time")
            val nombreVisita = args.getString("nombre_visita")
            val procedencia = args.getString("procedencia")
            val objetivo = args.getString("objetivo")
            val patente = args.getString("patente") ?: visit?.plate
            val comentario = args.getString("comentario") ?: visit?.comment
            val temp = args.getString("temp")
            val firma = args.getString("firma") ?: visit?.photoPath ?: ""
            when {
                date.isNullOrEmpty() -> { args.setMessage("La fecha no puede ser nula"); false }
                time.isNullOrEmpty() -> { args.setMessage("La hora es incorrecta"); false }
                nombreVisita.isNullOrEmpty() -> { args.setMessage("Nombre vacío o incorrecto"); false }
                procedencia.isNullOrEmpty() -> { args.setMessage("Procedencia vacío o incorrecto"); false }
                objetivo.isNullOrEmpty() -> { args.setMessage("Objetivo vacío o incorrecto"); false }
                else -> {
                    args.clear()
                    WorkerUtils()
                    val v = Visit()
                    v.startDate = date
                    v.startTime = time
                    v.name = nombreVisita
                    v.procedence = procedencia
                    v.objective = objetivo
                    v.comment = comentario
                    v.plate = patente
                    v.temperature = temp?.toDoubleOrNull() ?: 0.0
                    v.level = 1
                    v.photoPath = firma
                    if (index >= 0) {
                        v.visitId = visit?.visitId ?: -1
                        visitDao.update(v)
                    } else {
                        visitDao.insert(v)
                    }
                    true
                }
            }
        }

        FactoryHistoryRecord(
            this, title, inputConfig, formConfig, submit,
            // An entered visit: nonzero level and still rank 1.
            { it.level != 0 && it.rank == 1 },
            { visitDao.deleteById(it.visitId) },
            R.drawable.filter
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
