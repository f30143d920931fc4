/*
 * Keeps a cleaning log of installations for the session's campo. The list shows each record's
 * date, hour, bathroom, location and clean state, and a form dialog edits one record. onCreate
 * first builds the installation name-to-id map from the catalog. It then hands
 * FactoryHistoryRecord a list config, a form builder, a submit handler and a delete action. The
 * form writes each field under a string key into a PanelState, and submit reads those keys back,
 * requires date and time, and inserts or updates through the shared CleaningLogDao.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_registro_limpieza_lavado

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.data.CatalogItem
import app.database.WorkerUtils
import app.model2.BathroomCleaningRecord
import app.sofia.data.CleaningLogDao
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import app.ui.modal.RationaleData
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import factory.history.ActivityExtensionsKt
import factory.history.FactoryHistoryRecord
import factory.history.FactoryInputConfig
import factory.history.PermissionRationaleController
import java.util.Calendar
import ui.form.DropdownItems
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaGallery
import ui.form.SofiaGalleryState
import ui.form.SofiaInput
import ui.form.SofiaSpace
import ui.form.SofiaTime
import ui.form.StateDataReader
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import ui.form.rememberSofiaGalleryState
import ui.form.rememberSofiaTimeState
import ui.form.sofiaCheckbox

/**
 * Installation cleaning log (bathrooms and washing stations) of the session's campo, listed and
 * edited through FactoryHistoryRecord.
 */
class HistorialRegistroLimpiezaLavado2 : AppCompatActivity() {

    /** Registered with the result registry at construction; observed from onCreate. */
    val viewModel = SofiaGalleryState.CameraResultObserver(activityResultRegistry)

    /**
     * handleHomeOption runs for every item but its result is ignored, so the value returned is
     * always super's.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This DAO serves the list, photo lookup, save and delete callbacks. The catalog read
        // below uses its own instance.
        val dao = CleaningLogDao()
        // installation name -> installation id, in catalog order
        val instalaciones = LinkedHashMap<String, Any?>()
        // Each catalog element must be a CatalogItem, or the cast throws. A name seen twice keeps
        // its first position but takes the later id, because a LinkedHashMap keeps insertion order
        // on reassignment. For example, A to 3 and then A to 7 leaves A mapped to 7 in the first
        // place.
        for (element in CleaningLogDao().listItems()) {
            val item = element as CatalogItem
            instalaciones[item.valor2] = item.id
        }
        // Attached before the screen is built. The same observer is passed to the gallery state in
        // the form.
        lifecycle.addObserver(viewModel)
        val title = getString(R.string.limpieza_instalaciones)

        // The list holds every record whose campo column equals the session's campoId, which is
        // the same id submit stores as propertyId.
        val inputConfig: FactoryInputConfig<BathroomCleaningRecord>.() -> Unit = {
            onClear = {
                dao.listByPredio(mapOf("campo" to AppSofia.getSession().campoId)).map { it as BathroomCleaningRecord }
            }
            onInputChanged = { it: BathroomCleaningRecord ->
                // Only code 1 reads as "Limpio"; every other value is shown as "Sucio".
                arrayOf(
                    ItemInfoMenuRegistroData(getString(R.string.fecha), it.reviewDate ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.Hora), it.hour ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.identificacion_bano), it.bathroomId ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.ubicacion_bano), it.bathroomLocation ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.Estado), if (it.cleanDirty == 1) "Limpio" else "Sucio"),
                )
            }
        }

        // Builds the form for a new record (null) or a listed one. A new record shows the current
        // date, the current HH:mm time, no installation, an unchecked station box and Sucio. Each
        // control writes its key into the PanelState through its callback.
        val formContent: PermissionRationaleController<BathroomCleaningRecord>.() -> Unit = {
            dialogCallback = { formDataState: PanelState, record: BathroomCleaningRecord? ->
                rememberCoroutineScope()
                SofiaDate(parseDate(record?.reviewDate ?: "", timeZone = null) ?: Calendar.getInstance().time) {
                    // Submit rejects the save when this key is empty or absent.
                    formDataState.put("date", it)
                }
                SofiaSpace()
                val timeState by rememberSofiaTimeState(record?.hour ?: java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(Calendar.getInstance().time)) { formDataState.put("time", it) }
                SofiaTime(timeState, getString(R.string.Hora))
                SofiaSpace()
                val instalacionItems by rememberSofiaDropdownItems(instalaciones)
                // Preselects the installation whose id equals the record's.
                val instalacionPreselect = instalaciones.entries.firstOrNull { record != null && it.value == record.installation }?.key
                SofiaDropdown(instalacionPreselect, instalacionItems, getString(R.string.instalacion)) { _, value ->
                    formDataState.put("instalacion", value as? Int ?: 0)
                }
                SofiaSpace()
                SofiaInput(record?.bathroomId ?: "", getString(R.string.Identificador_bano), NumberType.text) { formDataState.put("identificador_bano", it) }
                SofiaSpace()
                SofiaInput(record?.bathroomType ?: "", getString(R.string.tipo_bano), NumberType.text) { formDataState.put("tipo_bano", it) }
                SofiaSpace()
                sofiaCheckbox(getString(R.string.estacion_lavado), record?.washingStation == "1") { formDataState.put("estacion_lavado", it) }
                SofiaSpace()
                SofiaInput(record?.bathroomLocation ?: "", getString(R.string.Ubicacion), NumberType.text) { formDataState.put("ubicacion", it) }
                SofiaSpace()
                SofiaInput((record?.personCount ?: "").toString(), getString(R.string.personas_bano), NumberType.integer) { formDataState.put("personas_bano", it) }
                SofiaSpace()
                val estadoItems = DropdownItems(mapOf("Limpio" to 1, "Sucio" to 0))
                SofiaDropdown(if (record != null && record.cleanDirty == 1) "Limpio" else "Sucio", estadoItems, getString(R.string.Estado)) { _, value ->
                    formDataState.put("estado", value as? Int ?: 1)
                }
                SofiaSpace()
                SofiaInput(record?.cleaningMethod ?: "", getString(R.string.metodo_limpieza), NumberType.text) { formDataState.put("metodo_limpieza", it) }
                SofiaSpace()
                SofiaInput(record?.responsiblePerson ?: "", getString(R.string.responsable), NumberType.text) { formDataState.put("responsable", it) }
                SofiaSpace()
                SofiaInput(record?.observations ?: "", getString(R.string.observaciones), NumberType.text) { formDataState.put("observacion", it) }
                SofiaSpace()
                val galleryState by rememberSofiaGalleryState(this@HistorialRegistroLimpiezaLavado2, viewModel, 3)
                // The list row holds no photos: the stored ones are read to show and keep them.
                val photos = remember { record?.let { dao.findById(mapOf("id_interno" to it.internalId)) } }
                SofiaGallery(arrayOf(photos?.photo1, photos?.photo2, photos?.photo3), galleryState, { dispatchRationale(it as RationaleData) }) { index, path ->
                    formDataState.put("image$index", path)
                }
                SofiaSpace()
            }
        }

        // id is the selected position and is negative for a new record. record is the listed row,
        // used for fallbacks and for its internalId.
        val submitHandler: (StateDataReader, Int, BathroomCleaningRecord?) -> Boolean = { reader, id, record ->
            val date = reader.getString("date")
            val time = reader.getString("time")
            val identificadorBano = reader.getString("identificador_bano") ?: ""
            val tipoBano = reader.getString("tipo_bano") ?: ""
            // An untouched washing-station box keeps the value it was shown with.
            val estacionLavado = reader.getBoolean("estacion_lavado") ?: (record?.washingStation == "1")
            val ubicacion = reader.getString("ubicacion") ?: ""
            val personaBano = reader.getString("personas_bano") ?: ""
            val estado = reader.getInt("estado") ?: 0
            val metodoLimpieza = reader.getString("metodo_limpieza") ?: ""
            val responsable = reader.getString("responsable") ?: ""
            val observacion = reader.getString("observacion") ?: ""
            val photo1 = reader.getString("image0") ?: ""
            val photo2 = reader.getString("image1") ?: ""
            val photo3 = reader.getString("image2") ?: ""
            val instala = reader.getInt("instalacion") ?: record?.installation ?: -1
            if (date.isNullOrEmpty()) {
                // The date is checked before the time, so only one message is set per attempt.
                reader.setMessage("La fecha no puede ser nula")
                false
            } else if (time.isNullOrEmpty()) {
                reader.setMessage("La hora no puede ser nula")
                false
            } else {
                // All values were read into locals above, so clearing loses nothing. Clearing
                // happens only once both checks pass.
                reader.clear()
                WorkerUtils()
                val r = BathroomCleaningRecord()
                // propertyId is set from the session on both insert and update.
                r.propertyId = AppSofia.getSession().campoId.toInt()
                r.reviewDate = date
                r.hour = time
                r.bathroomId = identificadorBano
                r.bathroomType = tipoBano
                // Stored as the string 1 or 0, which is the form the checkbox tests against when
                // the record is shown again.
                r.washingStation = if (estacionLavado) "1" else "0"
                r.bathroomLocation = ubicacion
                // Non-numeric or empty text becomes 0: 12 gives 12, and an empty field gives 0.
                r.personCount = personaBano.toIntOrNull() ?: 0
                // An absent estado defaults to 0, the Sucio code. The dropdown callback itself
                // falls back to 1 when its value is not an Int.
                r.cleanDirty = estado
                r.cleaningMethod = metodoLimpieza
                r.responsiblePerson = responsable
                r.observations = observacion
                r.photo1 = photo1
                r.photo2 = photo2
                r.photo3 = photo3
                // Uses the chosen id, else the stored installation, else -1. A catalog id that is
                // not an Int is written by the form as 0.
                r.installation = instala
                // State 1 is non-zero, so new records pass the state != 0 test given to
                // FactoryHistoryRecord.
                if (id < 0) {
                    r.state = 1
                    dao.insert(r)
                } else {
                    // Updates target the listed record's internalId, or -1 when no record was
                    // passed.
                    r.internalId = record?.internalId ?: -1
                    dao.update(r)
                }
                // true reports a completed save.
                true
            }
        }

        // The arguments in order are the activity, the title, the list config, the form builder,
        // submit, a test on the state code, delete by internalId, and the screen image.
        FactoryHistoryRecord(
            this, title, inputConfig, formContent, submitHandler,
            { it.state != 0 },
            { dao.deleteById(it.internalId) },
            R.drawable.img_limpieza_lavado
        )
    }
}
