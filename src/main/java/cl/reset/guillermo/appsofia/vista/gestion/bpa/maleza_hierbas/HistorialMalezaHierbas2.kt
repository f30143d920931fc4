package cl.reset.guillermo.appsofia.vista.gestion.bpa.maleza_hierbas

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import app.data.CatalogItem
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.sofia.data.LookupQueries
import app.sofia.data.WeedMonitorDao
import factory.history.FactoryHistoryRecord
import factory.handleHomeOption
import ui.form.DateForm
import form.FieldType
import form.FormSpacer
import ui.form.SofiaDropdown
import ui.form.SofiaGallery
import ui.form.SofiaGalleryState
import ui.form.SofiaInput
import form.parseDate
import form.rememberDropdownItems
import form.rememberGalleryState
import kotlinx.coroutines.launch
import menu.InfoMenu.Registro.ItemInfoMenuRegistroData
import util.Utils
import java.util.Calendar
import java.util.LinkedHashMap

/**
 * History of weed monitoring records.
 */
class HistorialMalezaHierbas2 : AppCompatActivity()
{
    /**
     * Built at construction from the activity's result registry. It only receives camera results
     * once it is added as a lifecycle observer in onCreate.
     */
    val formState = SofiaGalleryState.CameraResultObserver(activityResultRegistry)

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(formState)

        val cuarteles = LookupQueries().getCuarteles(campo = AppSofia.getSession().campo)
        val cuartelMap = LinkedHashMap<String, CatalogItem>()
        // Entry 0 is left out of the map, and each name is paired with the item at the same index.
        // Keys are names, so a repeated name keeps its last item. Insertion order is kept for the
        // dropdown.
        cuarteles.names.forEachIndexed { index, name ->
            // The first entry is skipped
            val cuartel = if (index > 0) cuarteles.items[index] else null
            if (cuartel != null) {
                cuartelMap[name] = cuartel
            }
        }

        FactoryHistoryRecord(
            activity = this,
            title = getString(R.string.Monitoreo_maleza_hierbas),
            configureInputComponents = {
                onClear =
                    {
                        WeedMonitorDao().findByField(
                            mapOf("campo" to AppSofia.getSession().campo))
                    }

                onInputChanged = {
                    record  ->

                    val date = record.date ?: ""
                    val quarter = record.extra ?: ""

                    val infoArray = mutableListOf(
                        ItemInfoMenuRegistroData(
                            titulo = "Fecha", value = date),
                        ItemInfoMenuRegistroData(
                            titulo = "Cuartel", value = quarter))

                    if ((record.sector != null) && (record.sector.isNotEmpty())) {
                        // Sector is shown only when non-empty. Fecha and Cuartel are always shown,
                        // as empty text when null.
                        infoArray.add(
                            ItemInfoMenuRegistroData(
                                titulo = "Sector",
                                value = record.sector ?: ""
                            )
                        )
                    }

                    if ((record.tipo_maleza != null) && (record.tipo_maleza.isNotEmpty())) {
                        // The weed type row is added only when the value is non-empty.
                        infoArray.add(
                            ItemInfoMenuRegistroData(
                                titulo = "Tipo maleza",
                                value = record.tipo_maleza ?: ""
                            )
                        )
                    }

                    infoArray.add(ItemInfoMenuRegistroData(
                        titulo = "Nivel desarrollo", value = record.developmentLevel.toString()))

                    infoArray.toTypedArray()

                } // end onInputChanged
            },
            configureForm = {
                content { formDataState, record ->
                    val scope = rememberCoroutineScope()
                    // Both start empty and are filled only after a cuartel is chosen. remember
                    // keeps them across recompositions.
                    var cultivo by remember { mutableStateOf("") }
                    var variedad by remember { mutableStateOf("") }

                    // If the stored date is missing or cannot be parsed, the picker starts at the
                    // current time.
                    val date = parseDate(record?.date ?: "", locale = null)
                    DateForm(date ?: Calendar.getInstance().time) {
                        formDataState.put("date", it)
                    }
                    FormSpacer()

                    val cuartelItems by rememberDropdownItems(cuartelMap)
                    SofiaDropdown(record?.extra, cuartelItems, getString(R.string.cuartellote)) { _, value ->
                        val cuartel = value as? CatalogItem
                        // -1 marks no selection. Submit rejects any negative id.
                        formDataState.put("cuartel", cuartel?.id ?: -1)
                        // Look up the crop and variety of the selected cuartel
                        scope.launch {
                            val lookupQueries = LookupQueries()
                            variedad = lookupQueries.getVariedad(
                                cuartel?.variedadCode ?: "", AppSofia.getSession().campo)
                            formDataState.put("variedad", variedad)
                            cultivo = lookupQueries.getCultivo(
                                cuartel?.cultivoCode ?: "", AppSofia.getSession().campo)
                            formDataState.put("cultivo", cultivo)
                        }
                    }
                    FormSpacer()

                    Text("Cultivo: $cultivo")
                    Text("Variedad: $variedad")
                    FormSpacer()

                    SofiaInput(record?.sector ?: "", getString(R.string.sector), FieldType.text) {
                        formDataState.put("sector", it)
                    }
                    FormSpacer()

                    SofiaInput(record?.tipo_maleza ?: "", getString(R.string.tipo_maleza), FieldType.text) {
                        formDataState.put("tipo_maleza", it)
                    }
                    FormSpacer()

                    // A null level gives an empty field rather than "null".
                    SofiaInput((record?.developmentLevel ?: "").toString(),
                        getString(R.string.nivel_desarrollo), FieldType.number) {
                        formDataState.put("nivel_desarrollo", it)
                    }
                    FormSpacer()

                    SofiaInput(record?.observacion ?: "", getString(R.string.Observacion_), FieldType.text) {
                        formDataState.put("observacion", it)
                    }
                    FormSpacer()

                    SofiaInput(record?.responsable ?: "", getString(R.string.resposable), FieldType.text) {
                        formDataState.put("responsable", it)
                    }
                    FormSpacer()

                    // Three slots, matching the image0 to image2 keys read in submit.
                    val galleryState by rememberGalleryState(
                        this@HistorialMalezaHierbas2, formState, 3)
                    SofiaGallery(
                        arrayOf(record?.image0, record?.image1, record?.image2),
                        galleryState,
                        { handleImage(it) },
                        { index, path -> formDataState.put("image$index", path) })
                }
            },
            submit = submit@{ index, record ->
                val date = getStringValue("date")
                // getIntValue may return null when nothing was stored under this key. The cuartel
                // check below rejects it.
                val cuartel = getIntValue("cuartel")
                val cultivo = getStringValue("cultivo")
                val variedad = getStringValue("variedad") ?: ""
                val sector = getStringValue("sector") ?: ""
                val tipoMaleza = getStringValue("tipo_maleza") ?: ""
                val nivelDesarrollo = getStringValue("nivel_desarrollo") ?: ""
                val observacion = getStringValue("observacion") ?: ""
                val responsable = getStringValue("responsable") ?: ""
                val image0 = getStringValue("image0") ?: ""
                val image1 = getStringValue("image1") ?: ""
                val image2 = getStringValue("image2") ?: ""

                if (date.isNullOrEmpty()) {
                    showError("La fecha no puede ser nula")
                    return@submit false
                }
                if (cuartel == null || cuartel < 0) {
                    showError("Cuartel no seleccionado o incorrecto")
                    return@submit false
                }
                // An empty level passes this check and is later stored as 0.0. Non-empty text must
                // be numeric.
                if (nivelDesarrollo.isNotEmpty() && !Utils().isNumeric(nivelDesarrollo)) {
                    showError("Nivel de desarrollo incorrecto")
                    return@submit false
                }
                // Only reached after all checks pass. Every failed check returns false before this
                // point.
                dismiss()

                val dao = WeedMonitorDao()
                // A negative index means a new record. Otherwise the existing row is rewritten.
                if (index < 0) {
                    val nuevo = app.model2.WeedMonitorRecord()
                    nuevo.setUsuario(AppSofia.getSession().usuario)
                    // campo is converted with toInt(), so it must hold an integer value.
                    nuevo.setCampoId(AppSofia.getSession().campo.toInt())
                    nuevo.setCuartelId(cuartel)
                    nuevo.date = date
                    nuevo.setCultivo(cultivo)
                    nuevo.setVariedad(variedad)
                    nuevo.sector = sector
                    nuevo.tipo_maleza = tipoMaleza
                    // Empty or unparseable text becomes 0.0.
                    nuevo.developmentLevel = nivelDesarrollo.toDoubleOrNull() ?: 0.0
                    nuevo.observacion = observacion
                    nuevo.responsable = responsable
                    nuevo.setFechaRegistro(Utils().currentDate())
                    nuevo.image0 = image0
                    nuevo.image1 = image1
                    nuevo.image2 = image2
                    // New records start with state 1. isShared treats any non-zero state as
                    // shared.
                    nuevo.state = 1
                    dao.insert(nuevo)
                } else {
                    // A fresh object is filled, so every field is overwritten, including the
                    // registration date, which is reset to today.
                    val editado = app.model2.WeedMonitorRecord()
                    editado.setUsuario(AppSofia.getSession().usuario)
                    editado.setCampoId(AppSofia.getSession().campo.toInt())
                    editado.setCuartelId(cuartel)
                    editado.date = date
                    editado.setCultivo(cultivo)
                    editado.setVariedad(variedad)
                    editado.sector = sector
                    editado.tipo_maleza = tipoMaleza
                    editado.developmentLevel = nivelDesarrollo.toDoubleOrNull() ?: 0.0
                    editado.observacion = observacion
                    editado.responsable = responsable
                    editado.setFechaRegistro(Utils().currentDate())
                    editado.image0 = image0
                    editado.image1 = image1
                    editado.image2 = image2
                    // The update is matched by this id, which is -1 when no record is passed.
                    editado.internalId = record?.internalId ?: -1
                    dao.update(editado)
                }
                true
            },
            isShared = { record -> record.state != 0 },

            remove = { record ->
                WeedMonitorDao().deleteById(record.internalId)
            },
            resultsDrawable = R.drawable.grid_rounded_48
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // The home option is handled first, and the result of the superclass is still returned.
        handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
