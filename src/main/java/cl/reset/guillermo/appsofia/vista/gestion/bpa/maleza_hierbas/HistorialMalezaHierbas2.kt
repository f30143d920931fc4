/*
 * Shows a history screen of weed monitoring records for the session's campo, where records can be
 * listed, added, edited and deleted, and hands the layout and list handling to
 * FactoryHistoryRecord. onCreate builds an ordered map of plot labels to CatalogItem entries, then
 * passes FactoryHistoryRecord lambdas that load the records, turn each record into label/value
 * rows, draw the Compose edit form and save the result. The form writes every field into
 * formDataState under string keys, and onSubmitForm reads those same keys back, so a renamed key
 * must change in both places. Camera results for the photo gallery come through formState, which
 * is tied to the activity lifecycle.
 */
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
import factory.history.ActivityExtensionsKt
import ui.form.SofiaDate
import ui.form.NumberType
import ui.form.SofiaSpace
import ui.form.SofiaDropdown
import ui.form.SofiaGallery
import ui.form.SofiaGalleryState
import ui.form.SofiaInput
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import ui.form.rememberSofiaGalleryState
import app.ui.modal.RationaleData
import kotlinx.coroutines.launch
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import app.database.WorkerUtils
import java.util.Calendar
import java.util.LinkedHashMap

/**
 * History of weed monitoring records.
 */
class HistorialMalezaHierbas2 : AppCompatActivity()
{
    /**
     * Built at construction from activityResultRegistry, registered as a lifecycle observer in
     * onCreate, and later passed to rememberSofiaGalleryState, so the gallery in the form gets its
     * camera results through this one object.
     */
    val formState = SofiaGalleryState.CameraResultObserver(activityResultRegistry)

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Added before FactoryHistoryRecord builds the screen, so the observer follows this
        // activity's lifecycle before the gallery can use it.
        lifecycle.addObserver(formState)

        // plotOptions returns labels and values as parallel lists, and the loop below pairs them
        // by position.
        val cuarteles = LookupQueries().plotOptions(campo = AppSofia.getSession().campo)
        val cuartelMap = LinkedHashMap<String, CatalogItem>()
        // The map keeps the query order because it is a LinkedHashMap, and the dropdown lists
        // plots in that order. Example: labels [A, B, C] give the map {B, C}. If two labels are
        // equal, the later entry replaces the earlier one.
        cuarteles.labels.forEachIndexed { index, name ->
            // The first entry is skipped
            val cuartel = if (index > 0) cuarteles.values[index] else null
            // At index 0 cuartel is always null, so this check is what drops the first entry.
            if (cuartel != null) {
                cuartelMap[name] = cuartel
            }
        }

        // Everything the screen does is passed in through the lambdas below. Form values reach
        // onSubmitForm only through formDataState and the reader.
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
                            "Fecha", date),
                        ItemInfoMenuRegistroData(
                            "Cuartel", quarter))

                    if ((record.sector != null) && (record.sector.isNotEmpty())) {
                        // Sector is shown only when it is non-null and non-empty. Date and Cuartel
                        // are always shown and fall back to an empty string.
                        infoArray.add(
                            ItemInfoMenuRegistroData(
                                "Sector",
                                record.sector ?: ""
                            )
                        )
                    }

                    if ((record.weedType != null) && (record.weedType.isNotEmpty())) {
                        // The weed type row follows the same rule as sector. The development level
                        // row below is always added, using its toString value.
                        infoArray.add(
                            ItemInfoMenuRegistroData(
                                "Tipo maleza",
                                record.weedType ?: ""
                            )
                        )
                    }

                    infoArray.add(ItemInfoMenuRegistroData(
                        "Nivel desarrollo", record.developmentLevel.toString()))

                    infoArray.toTypedArray()

                } // end onInputChanged
            },
            configureForm = {
                dialogCallback = { formDataState, record ->
                    val scope = rememberCoroutineScope()
                    var cultivo by remember { mutableStateOf("") }
                    var variedad by remember { mutableStateOf("") }

                    val date = parseDate(record?.date ?: "", timeZone = null)
                    SofiaDate(date ?: Calendar.getInstance().time) {
                        // Stored under "date", which onSubmitForm reads first and rejects when it
                        // is null or empty.
                        formDataState.put("date", it)
                    }
                    SofiaSpace()

                    val cuartelItems by rememberSofiaDropdownItems(cuartelMap)
                    SofiaDropdown(record?.extra, cuartelItems, getString(R.string.cuartellote)) { _, value ->
                        val cuartel = value as? CatalogItem
                        // When the selected value is not a CatalogItem, this stores -1, and the
                        // cuartel check in onSubmitForm then rejects the submit.
                        formDataState.put("cuartel", cuartel?.id ?: -1)
                        // Look up the crop and variety of the selected cuartel
                        scope.launch {
                            // The lookups run in the composition's coroutine scope. Because
                            // variedad and cultivo are Compose state, setting them redraws the
                            // Cultivo and Variedad text lines.
                            val lookupQueries = LookupQueries()
                            // valor4 of the selected plot is passed as the variety key and valor3
                            // as the crop key, with an empty string when no plot is chosen.
                            variedad = lookupQueries.varietyName(
                                cuartel?.valor4 ?: "", AppSofia.getSession().campo)
                            formDataState.put("variedad", variedad)
                            cultivo = lookupQueries.cropName(
                                cuartel?.valor3 ?: "", AppSofia.getSession().campo)
                            formDataState.put("cultivo", cultivo)
                        }
                    }
                    SofiaSpace()

                    Text("Cultivo: $cultivo")
                    Text("Variedad: $variedad")
                    SofiaSpace()

                    SofiaInput(record?.sector ?: "", getString(R.string.sector), NumberType.text) {
                        formDataState.put("sector", it)
                    }
                    SofiaSpace()

                    SofiaInput(record?.weedType ?: "", getString(R.string.tipo_maleza), NumberType.text) {
                        formDataState.put("tipo_maleza", it)
                    }
                    SofiaSpace()

                    SofiaInput((record?.developmentLevel ?: "").toString(),
                        getString(R.string.nivel_desarrollo), NumberType.decimal) {
                        // Saved as raw text and checked only at submit, where it must parse as a
                        // Double unless it is empty.
                        formDataState.put("nivel_desarrollo", it)
                    }
                    SofiaSpace()

                    SofiaInput(record?.observation ?: "", getString(R.string.Observacion_), NumberType.text) {
                        formDataState.put("observacion", it)
                    }
                    SofiaSpace()

                    SofiaInput(record?.responsible ?: "", getString(R.string.resposable), NumberType.text) {
                        formDataState.put("responsable", it)
                    }
                    SofiaSpace()

                    val galleryState by rememberSofiaGalleryState(
                        this@HistorialMalezaHierbas2, formState, 3)
                    SofiaGallery(
                        arrayOf(record?.image1, record?.image2, record?.image3),
                        galleryState,
                        { dispatchRationale(it as RationaleData) },
                        { index, path -> formDataState.put("image$index", path) })
                }
            },
            onSubmitForm = submit@{ reader, index, record -> with(reader) {
                // These reads use the keys written by the form above. Missing text fields default
                // to an empty string, except date, cuartel and cultivo, which keep null.
                val date = getString("date")
                val cuartel = getInt("cuartel")
                val cultivo = getString("cultivo")
                val variedad = getString("variedad") ?: ""
                val sector = getString("sector") ?: ""
                val tipoMaleza = getString("tipo_maleza") ?: ""
                val nivelDesarrollo = getString("nivel_desarrollo") ?: ""
                val observacion = getString("observacion") ?: ""
                val responsable = getString("responsable") ?: ""
                // The gallery stores slots as image0 to image2, and they are saved as image1 to
                // image3 on the record.
                val image0 = getString("image0") ?: ""
                val image1 = getString("image1") ?: ""
                val image2 = getString("image2") ?: ""

                // Each check sets a message and returns false, and the checks run in this order:
                // date, then cuartel, then development level.
                if (date.isNullOrEmpty()) {
                    setMessage("La fecha no puede ser nula")
                    return@submit false
                }
                // Catches both a missing value and the -1 stored by the dropdown when no
                // CatalogItem was selected.
                if (cuartel == null || cuartel < 0) {
                    setMessage("Cuartel no seleccionado o incorrecto")
                    return@submit false
                }
                // Example: "2.5" passes. "abc" fails. An empty string passes and is saved as 0.0
                // below.
                if (nivelDesarrollo.isNotEmpty() && nivelDesarrollo.toDoubleOrNull() == null) {
                    setMessage("Nivel de desarrollo incorrecto")
                    return@submit false
                }
                // The reader is cleared only after all checks pass, so a rejected submit does not
                // reach this call.
                clear()

                val dao = WeedMonitorDao()
                // A negative index means a new record. Otherwise the existing record is rebuilt
                // and updated.
                if (index < 0) {
                    val nuevo = app.model2.WeedMonitorRecord()
                    nuevo.setUserName(AppSofia.getSession().usuario)
                    nuevo.setPropertyId(AppSofia.getSession().campo.toInt())
                    nuevo.setSite(cuartel)
                    nuevo.date = date
                    nuevo.setSpecies(cultivo)
                    nuevo.setVariety(variedad)
                    nuevo.sector = sector
                    nuevo.weedType = tipoMaleza
                    nuevo.developmentLevel = nivelDesarrollo.toDoubleOrNull() ?: 0.0
                    nuevo.observation = observacion
                    nuevo.responsible = responsable
                    nuevo.setCreatedDate(WorkerUtils().currentDate())
                    nuevo.image1 = image0
                    nuevo.image2 = image1
                    nuevo.image3 = image2
                    // A state of 1 makes propertyForActiveItem true, because that lambda tests
                    // state != 0. The update branch does not set state.
                    nuevo.state = 1
                    dao.insert6(nuevo)
                } else {
                    val editado = app.model2.WeedMonitorRecord()
                    editado.setUserName(AppSofia.getSession().usuario)
                    editado.setPropertyId(AppSofia.getSession().campo.toInt())
                    editado.setSite(cuartel)
                    editado.date = date
                    editado.setSpecies(cultivo)
                    editado.setVariety(variedad)
                    editado.sector = sector
                    editado.weedType = tipoMaleza
                    editado.developmentLevel = nivelDesarrollo.toDoubleOrNull() ?: 0.0
                    editado.observation = observacion
                    editado.responsible = responsable
                    editado.setCreatedDate(WorkerUtils().currentDate())
                    editado.image1 = image0
                    editado.image2 = image1
                    editado.image3 = image2
                    // The update is matched by the internalId of the record being edited, or -1
                    // when there is no record.
                    editado.internalId = record?.internalId ?: -1
                    dao.update6(editado)
                }
                // Returning true tells FactoryHistoryRecord that the submit succeeded.
                true
            } },
            propertyForActiveItem = { record -> record.state != 0 },

            onDeleteItem = { record ->
                WeedMonitorDao().deleteById(record.internalId)
            },
            imageRes = R.drawable.grid_rounded_48
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // The home option is handled first, and then the item is still passed to the superclass
        // for its own result.
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
