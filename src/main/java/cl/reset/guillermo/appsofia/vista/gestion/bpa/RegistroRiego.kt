/*
 * Shows the saved irrigation records as a history list and lets the user add or edit one through a
 * form, saving it to the registro_caseta_riego_uno table. Each form field writes its value into
 * formDataState under a string key, and the save lambda reads the same keys back through reader.
 * Choosing a zone loads that zone's sectors. Choosing a sector looks up its surface, quarter ids
 * and crop names. The start and end times give the irrigation hours, and hours times liters per
 * hour gives the total liters. Saving checks the date, both times and the zone, in that order,
 * then inserts a new row or updates the existing one.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.ContentValues
import android.database.Cursor
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.data.CatalogItem
import app.sofia.data.LookupQueries
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import factory.history.FactoryHistoryRecord
import factory.history.ActivityExtensionsKt
import app.logging.DebugLog
import repositorios.RegistrosRiegoRepositorio
import ui.form.NumberType
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.SofiaTime
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import ui.form.rememberSofiaTimeState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RegistroRiego : AppCompatActivity() {

    /** Zonas de riego del predio actual, sin la primera entrada de la consulta. */
    private fun irrigationZones(): Map<String, CatalogItem> {
        // labels and values are parallel lists. filterIndexed drops index 0, and each remaining
        // label maps to the value at indexOf(label). For example, labels ["X","A","B"] give
        // {"A"→values[1], "B"→values[2]}. With duplicate labels, indexOf returns the first match
        // and the map keeps one key.
        val zonas = LookupQueries().irrigationZoneOptions(AppSofia.getSession().campo)
        return zonas.labels
            .filterIndexed { index, _ -> index >= 1 }
            .associateWith { zonas.values[zonas.labels.indexOf(it)] }
    }

    /** Sectores de riego de una zona del predio actual. */
    fun sectorsByZone(zone: Int): Map<String, CatalogItem> {
        // The zone id is passed as text. Unlike irrigationZones, every label is kept here,
        // including the first.
        val sectores = LookupQueries().irrigationSectorOptions(zone.toString(), AppSofia.getSession().campo)
        return sectores.labels.associateWith { sectores.values[sectores.labels.indexOf(it)] }
    }

    /**
     * Convierte una lista de ids de cuarteles (separados por coma) en los nombres
     * de cultivo correspondientes, uno por id.
     */
    private fun cropNamesFor(ids: String?): String {
        // Stays null unless at least one non-blank id exists, so null, blank or comma-only input
        // returns "".
        var tipoCuarteles: StringBuilder? = null
        // Empty pieces are dropped but pieces are not trimmed. For example, "3,,5," gives
        // ["3","5"], while "3, 5" keeps " 5" with its space.
        val ids_cuarteles = ids?.split(",")?.filter { it.isNotBlank() }
        if (!ids.isNullOrBlank() && !ids_cuarteles.isNullOrEmpty()) {
            tipoCuarteles = StringBuilder()
            for (idCuartel in ids_cuarteles) {
                // One parameterized query runs for each id.
                val cuarteles: Cursor = AppSofia.getSQLiteDatabase().rawQuery(
                    "SELECT cultivo FROM cuarteles WHERE id_cuartel = ?",
                    arrayOf(idCuartel)
                )
                // An id with no matching cuarteles row adds nothing, so the result can hold fewer
                // names than there were ids.
                if (cuarteles.moveToFirst()) {
                    // Every name gets a trailing comma, so two matches give "NameA,NameB,".
                    tipoCuarteles.append(cuarteles.getString(0)).append(",")
                }
                cuarteles.close()
            }
        }
        return tipoCuarteles?.toString() ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The builder receives, in order: the title, the list configuration, the form, the save
        // lambda, a predicate on sincronizado, the delete lambda and an image resource.
        val title = getString(R.string.registro_riego)
        FactoryHistoryRecord<RegistrosRiegoRepositorio.Registro>(
            this,
            title,
            {
                // Returns every record from the repository as a list.
                onClear = { RegistrosRiegoRepositorio.obtenerTodos().toList() }
                // Turns one record into three label/value pairs: date, sector name and surface.
                // Null strings become "".
                onInputChanged = { registro ->
                    listOf(
                        ItemInfoMenuRegistroData(getString(R.string.fecha), registro.fecha ?: ""),
                        ItemInfoMenuRegistroData(getString(R.string.sector), registro.nombreSector ?: ""),
                        ItemInfoMenuRegistroData(getString(R.string.hectareas), registro.superficie.toString())
                    ).toTypedArray()
                }
            },
            {
                // Every formDataState.put key here must match a key read by the save lambda below,
                // or that value is lost.
                dialogCallback = { formDataState, registro ->
                    rememberCoroutineScope()
                    val date = parseDate(registro?.fecha ?: "", timeZone = null)
                    SofiaDate(
                        date ?: Calendar.getInstance().time,
                        modifier = Modifier.padding(bottom = 10.dp)
                    ) { formDataState.put("date", it) }

                    var horasRiego by remember {
                        DebugLog.log(registro?.horasRiego.toString())
                        // Starts from the record's stored hours text, or 0.0 when it is missing or
                        // not numeric. Because it is remembered, this runs only once for this
                        // form.
                        mutableStateOf(registro?.horasRiego?.toDoubleOrNull() ?: 0.0)
                    }
                    val zonas by rememberSofiaDropdownItems(irrigationZones())
                    val sectores by rememberSofiaDropdownItems()
                    var litrosHora by remember { mutableStateOf(registro?.litrosHora?.toIntOrNull() ?: 0) }
                    var horaInicio by remember { mutableStateOf<String?>(null) }
                    var horaFinal by remember { mutableStateOf<String?>(null) }
                    val totalLitros by remember {
                        // Re-evaluated when horasRiego or litrosHora change and the final Text
                        // reads it. As a side effect it stores litros_consumidos, for example 2.5
                        // h × 1000 L/h = 2500.0.
                        derivedStateOf {
                            val litros = horasRiego * litrosHora
                            formDataState.put("litros_consumidos", litros)
                            litros
                        }
                    }
                    var superficie by remember { mutableStateOf("") }

                    // Al cambiar cualquiera de las dos horas se recalculan las horas de riego
                    val horaInicioState by rememberSofiaTimeState(registro?.horaInicio) {
                        // Kept in local state as well as formDataState, because the end-time
                        // callback needs to read it.
                        horaInicio = it
                        formDataState.put("horaInicio", it)
                        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
                        if (horaInicio != null && horaFinal != null) {
                            val inicio = format.parse(horaInicio!!)
                            val fin = format.parse(horaFinal!!)
                            // The difference is in milliseconds, divided by 3,600,000 to get
                            // hours. For example, 08:00 to 10:30 is 9,000,000 ms, which gives 2.5.
                            // An end time before the start time is taken as the next day.
                            horasRiego = (((fin?.time ?: 0L) - (inicio?.time ?: 0L)).toDouble() / 3600000).let { if (it < 0) it + 24 else it }
                            // Stored as a Double, which the save lambda casts back.
                            formDataState.put("horas_riego", horasRiego)
                        }
                    }
                    SofiaTime(horaInicioState, getString(R.string.hora_inicio), Modifier.padding(bottom = 10.dp))

                    val horaFinalState by rememberSofiaTimeState(registro?.horaTermino) {
                        // Uses the same calculation as the start-time callback, so the hours
                        // appear whichever time is set last. For example, 22:00 to 02:00 gives
                        // −20, which becomes 4.
                        horaFinal = it
                        formDataState.put("horaFinal", it)
                        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
                        if (horaInicio != null && horaFinal != null) {
                            val inicio = format.parse(horaInicio!!)
                            val fin = format.parse(horaFinal!!)
                            horasRiego = (((fin?.time ?: 0L) - (inicio?.time ?: 0L)).toDouble() / 3600000).let { if (it < 0) it + 24 else it }
                            formDataState.put("horas_riego", horasRiego)
                        }
                    }
                    SofiaTime(horaFinalState, getString(R.string.hora_t_rmino), Modifier.padding(bottom = 10.dp))

                    val horas = "%.2f".format(horasRiego)
                    Text(
                        text = "Horas de riego: $horas",
                        modifier = Modifier.padding(bottom = 15.dp).fillMaxWidth(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )

                    val zonaSeleccionada = zonas.filteredItems.entries.firstOrNull {
                        // For a new record this yields null. For an existing one it picks the zone
                        // whose CatalogItem id equals idZona.
                        registro != null && (it.value as CatalogItem).id == registro.idZona
                    }?.key
                    SofiaDropdown(
                        zonaSeleccionada,
                        zonas,
                        getString(R.string.zona),
                        modifier = Modifier.padding(bottom = 10.dp)
                    ) { _, value ->
                        val idZona = (value as? CatalogItem)?.id ?: 0
                        // A value that is not a CatalogItem is stored as zone 0, which the save
                        // check rejects.
                        formDataState.put("zona", idZona)
                        // Replaces the sector list with the sectors of the chosen zone.
                        sectores.replaceItems(sectorsByZone(idZona))
                    }

                    SofiaDropdown(
                        registro?.nombreSector,
                        sectores,
                        getString(R.string.sector),
                        modifier = Modifier.padding(bottom = 10.dp)
                    ) { _, value ->
                        val idSector = (value as? CatalogItem)?.id ?: 0
                        // idSector is an Int, 0 when the value is not a CatalogItem, so only a
                        // number goes into the query text.
                        val c: Cursor = AppSofia.getSQLiteDatabase().rawQuery(
                            "SELECT superficie_riego, ids_cuarteles FROM predio_sector_riego WHERE id_interno = $idSector",
                            null
                        )
                        // When no row matches, superficie, ids_cuarteles and ids_cultivos keep
                        // their earlier values.
                        if (c.moveToFirst()) {
                            val sup = c.getString(0)
                            // Setting this state pushes the looked-up surface into the surface
                            // input through currentText.
                            superficie = sup
                            formDataState.put("superficie_riego", sup)
                            val idsCuarteles = c.getString(1)
                            formDataState.put("ids_cuarteles", idsCuarteles)
                            // Turns the sector's comma-separated quarter ids into crop names with
                            // cropNamesFor.
                            formDataState.put("ids_cultivos", cropNamesFor(idsCuarteles))
                        }
                        c.close()
                        // The sector id is stored whether or not the lookup found a row.
                        formDataState.put("sector", idSector)
                    }

                    SofiaInput(
                        (registro?.superficie ?: "").toString(),
                        getString(R.string.superficie_riego_ha_m2),
                        NumberType.decimal,
                        modifier = Modifier.padding(bottom = 10.dp),
                        currentText = superficie.ifEmpty { null }
                    ) { formDataState.put("superficie_riego", it) }

                    SofiaInput(
                        (registro?.haEmisores ?: "").toString(),
                        getString(R.string.haemisores),
                        NumberType.decimal,
                        modifier = Modifier.padding(bottom = 10.dp)
                    ) { formDataState.put("ha_emisores", it) }

                    SofiaInput(
                        (registro?.litrosHora ?: "").toString(),
                        getString(R.string.litroshora),
                        NumberType.integer,
                        modifier = Modifier.padding(bottom = 10.dp)
                    ) {
                        // Text that is not an integer counts as 0. Updating litrosHora makes the
                        // derived total recalculate.
                        val litros = it.toIntOrNull() ?: 0
                        formDataState.put("litros_hora", litros)
                        litrosHora = litros
                    }

                    Text("Total litros consumidos: $totalLitros")
                }
            },
            { reader, position, registro ->
                val formState = reader.stateData
                // Reads back the keys that the form callbacks wrote.
                val fecha = reader.getString("date")
                val horaInicio = reader.getString("horaInicio")
                val horaFinal = reader.getString("horaFinal")
                // Prefers hours computed in this session, then the record's stored hours text,
                // then 0.0.
                val horas = (if (formState.values.containsKey("horas_riego")) formState.values["horas_riego"] as Double else null)
                    ?: registro?.horasRiego?.toDoubleOrNull() ?: 0.0
                // getInt can give null here, which the zone check handles.
                val zona = reader.getInt("zona")
                val sector = reader.getInt("sector")
                val superficie = reader.getString("superficie_riego")
                val haEmisores = reader.getString("ha_emisores")
                val litrosHora = reader.getInt("litros_hora")
                // Null when the derived total was never stored in formDataState.
                val litrosConsumidos =
                    if (formState.values.containsKey("litros_consumidos")) formState.values["litros_consumidos"] as Double else null
                val idsCuarteles = reader.getString("ids_cuarteles")
                val idsCultivos = reader.getString("ids_cultivos")

                // The checks run in order. The first one that fails sets a message and returns
                // false, and nothing is written. Sector and surface are not checked.
                when {
                    fecha.isNullOrEmpty() -> {
                        reader.setMessage(getString(R.string.falta_fecha))
                        false
                    }
                    horaInicio.isNullOrEmpty() -> {
                        reader.setMessage(getString(R.string.falta_hora))
                        false
                    }
                    horaFinal.isNullOrEmpty() -> {
                        reader.setMessage(getString(R.string.falta_hora))
                        false
                    }
                    zona == null || zona <= 0 -> {
                        reader.setMessage(getString(R.string.seleccione_zona_riego))
                        false
                    }
                    else -> {
                        DebugLog.log("$position - ${registro?.idInterno}")
                        // Fetches the sector's metadata. Only columns 1 to 3 are read from the
                        // result.
                        val c: Cursor = AppSofia.getSQLiteDatabase().rawQuery(
                            "SELECT ids_cuarteles, tipo_riego, tipo_agua, descripcion FROM predio_sector_riego WHERE id_interno = $sector",
                            null
                        )
                        val tipoRiego: String
                        val tipoAgua: String
                        val descripcion: String
                        // When no sector row matches (for example, sector 0), all three fields are
                        // saved as empty strings.
                        if (c.moveToFirst()) {
                            tipoRiego = c.getString(1)
                            tipoAgua = c.getString(2)
                            descripcion = c.getString(3)
                        } else {
                            tipoRiego = ""
                            tipoAgua = ""
                            descripcion = ""
                        }
                        c.close()

                        // A null registro means a new record and is inserted. Otherwise the row
                        // with the record's idInterno is updated. Both paths write the same column
                        // set.
                        if (registro == null) {
                            val values = ContentValues().apply {
                                put("id_predio", AppSofia.getSession().campo)
                                put("fecha", fecha)
                                put("ids_cultivos", idsCultivos)
                                put("ids_cuartel", idsCuarteles)
                                put("id_zona_riego", zona)
                                // The stored sector name comes from the sector's descripcion
                                // column, not from the dropdown label.
                                put("nombre_sector_riego", descripcion)
                                put("id_sector_riego", sector)
                                put("ha_sector", superficie)
                                put("ha_emisores", haEmisores)
                                put("hora_inicio_riego", horaInicio)
                                put("hora_termino_riego", horaFinal)
                                put("horas_de_riego", horas)
                                put("litros_hora", litrosHora)
                                put("total_litros_consumidos", litrosConsumidos)
                                put("tipo_riego", tipoRiego)
                                put("tipo_agua", tipoAgua)
                            }
                            AppSofia.getSQLiteDatabase().insert("registro_caseta_riego_uno", null, values)
                        } else {
                            val values = ContentValues().apply {
                                put("id_predio", AppSofia.getSession().campo)
                                put("fecha", fecha)
                                put("ids_cultivos", idsCultivos)
                                put("ids_cuartel", idsCuarteles)
                                put("id_zona_riego", zona)
                                put("nombre_sector_riego", descripcion)
                                put("id_sector_riego", sector)
                                put("ha_sector", superficie)
                                put("ha_emisores", haEmisores)
                                put("hora_inicio_riego", horaInicio)
                                put("hora_termino_riego", horaFinal)
                                put("horas_de_riego", horas)
                                put("litros_hora", litrosHora)
                                put("total_litros_consumidos", litrosConsumidos)
                                put("tipo_riego", tipoRiego)
                                put("tipo_agua", tipoAgua)
                            }
                            AppSofia.getSQLiteDatabase().update(
                                "registro_caseta_riego_uno",
                                values,
                                "id_interno = ?",
                                arrayOf(registro.idInterno.toString())
                            )
                        }
                        // Returns true once the insert or update call has been made.
                        true
                    }
                }
            },
            { it.sincronizado == 0 },
            {
                // Removes the row whose id_interno matches the record.
                AppSofia.getSQLiteDatabase().delete(
                    "registro_caseta_riego_uno",
                    "id_interno = ?",
                    arrayOf(it.idInterno.toString())
                )
            },
            R.drawable.img_aforo_riego
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The shared home handling runs first, then the default menu handling.
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
