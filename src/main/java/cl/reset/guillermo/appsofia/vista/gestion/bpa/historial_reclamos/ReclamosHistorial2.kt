/*
 * Lists the claims of the session's property and edits them in a form dialog, with
 * FactoryHistoryRecord driving the screen from callbacks built in onCreate. The list callback
 * reads claims through ClaimDao and turns each one into info rows. The form composable writes each
 * field under a string key into a PanelState, and submit reads the same keys back, checks the
 * detection date and inserts or updates a ClaimRecord. Dropdown values are 0-based while stored
 * codes are 1-based, so the form subtracts one when showing a claim and submit adds one when
 * saving. One ClaimDao instance and one camera result observer are shared by all the callbacks.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model2.ClaimRecord
import app.sofia.data.ClaimDao
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import app.ui.modal.RationaleData
import app.database.WorkerUtils
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import factory.history.ActivityExtensionsKt
import factory.history.FactoryHistoryRecord
import factory.history.FactoryInputConfig
import factory.history.PermissionRationaleController
import java.util.Calendar
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaGallery
import ui.form.SofiaGalleryState
import ui.form.SofiaInput
import ui.form.SofiaSignature
import ui.form.SofiaSpace
import ui.form.StateDataReader
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import ui.form.rememberSofiaGalleryState

/**
 * Claim history screen for the session's property. FactoryHistoryRecord receives the callbacks
 * built here for the list, form, save, filter and delete.
 */
class ReclamosHistorial2 : AppCompatActivity() {
    /**
     * Camera result observer handed to the gallery state in the form. It is created with the
     * activity's result registry and added to the lifecycle in onCreate.
     */
    val historyState = SofiaGalleryState.CameraResultObserver(activityResultRegistry)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This single DAO serves the list, the form lookup, the save and the delete callbacks
        // below, so they all read and write through the same instance.
        val claimDao = ClaimDao()
        // Attached before FactoryHistoryRecord is built, so the observer is already on the
        // lifecycle when the form uses it.
        lifecycle.addObserver(historyState)
        // Order matters because the detail rows pick a key by position from the stored source.
        val categories = mapOf("Quejas" to 0, "Producto no conforme" to 1, "Sugerencias" to 2, "Proveedor" to 3, "Otros" to 4)

        // onClear supplies the list: every claim whose campo column equals the session's
        // propertyId. Each element is cast to ClaimRecord, so any other element type would throw.
        // onInputChanged turns one claim into the rows shown for it.
        val formConfigurer: FactoryInputConfig<ClaimRecord>.() -> Unit = {
            onClear = {
                claimDao.listByPredio(mapOf("campo" to AppSofia.getSession().propertyId)).map { it as ClaimRecord }
            }
            onInputChanged = { it: ClaimRecord ->
                // Stored sources are 1-based and the keys 0-based.
                arrayOf(
                    ItemInfoMenuRegistroData(getString(R.string.fecha), it.evaluationDate ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.Fuente), categories.keys.elementAtOrNull(it.source - 1) ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.Detector), it.detector ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.Descripcion), it.description ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.resposable), it.responsible ?: ""),
                )
            }
        }

        // Builds the form for a new claim (listed is null) or an existing one. Every key written
        // here must match the key submit reads. A key that does not match is read as missing and
        // replaced by a default.
        val contentFactory: PermissionRationaleController<ClaimRecord>.() -> Unit = {
            dialogCallback = { formDataState: PanelState, listed: ClaimRecord? ->
                rememberCoroutineScope()
                // The list row holds only the listed columns, so the form shows the stored claim.
                val claimRecord = remember { listed?.let { claimDao.findById(mapOf("id_interno" to it.internalId)) } }
                SofiaDate(parseDate(claimRecord?.detectionDate ?: "", timeZone = null) ?: Calendar.getInstance().time, label = "Fecha detección") {
                    // The detection date goes under "date", which is the only key submit requires.
                    formDataState.put("date", it)
                }
                SofiaSpace()
                SofiaDate(parseDate(claimRecord?.evaluationDate ?: "", timeZone = null) ?: Calendar.getInstance().time, label = "Fecha evaluación") {
                    // The evaluation date is optional. Submit stores whatever is under this key,
                    // null included.
                    formDataState.put("date-evaluation", it)
                }
                SofiaSpace()
                val fuenteItems by rememberSofiaDropdownItems(categories)
                SofiaDropdown(categories.keys.elementAtOrNull((claimRecord?.source ?: 0) - 1), fuenteItems, getString(R.string.Fuente)) { _, value ->
                    formDataState.put("fuente", value as Int? ?: 0)
                }
                SofiaSpace()
                val tipoItems by rememberSofiaDropdownItems(mapOf("Correctiva" to 0, "Preventiva" to 1, "Mejora" to 2))
                SofiaDropdown(tipoItems.sourceItems?.keys?.elementAtOrNull((claimRecord?.type ?: 0) - 1), tipoItems, getString(R.string.Tipo)) { _, value ->
                    formDataState.put("tipo", value as Int? ?: 0)
                }
                SofiaSpace()
                val conceptoItems by rememberSofiaDropdownItems(mapOf("Acción Completa" to 0, "Acción Insuficiente" to 1))
                SofiaDropdown(conceptoItems.sourceItems?.keys?.elementAtOrNull((claimRecord?.evaluationConcept ?: 0) - 1), conceptoItems, getString(R.string.Concepto_Evaluacion)) { _, value ->
                    formDataState.put("concepto_evaluacion", value as Int? ?: 0)
                }
                SofiaSpace()
                SofiaInput(claimRecord?.detector ?: "", getString(R.string.Detector), NumberType.text) { formDataState.put("detector", it) }
                SofiaSpace()
                SofiaInput(claimRecord?.description ?: "", getString(R.string.Descripcion), NumberType.text) { formDataState.put("descripcion", it) }
                SofiaSpace()
                SofiaInput(claimRecord?.responsible ?: "", getString(R.string.resposable), NumberType.text) { formDataState.put("responsable", it) }
                SofiaSpace()
                SofiaInput(claimRecord?.identification ?: "", getString(R.string.Identificacion), NumberType.text) { formDataState.put("identificacion", it) }
                SofiaSpace()
                SofiaInput(claimRecord?.action ?: "", getString(R.string.Accion), NumberType.text) { formDataState.put("accion", it) }
                SofiaSpace()
                SofiaInput(claimRecord?.evaluator ?: "", getString(R.string.Responsable_Evaluador), NumberType.text) { formDataState.put("responsable_evaluador", it) }
                SofiaSpace()
                SofiaInput(claimRecord?.observations ?: "", getString(R.string.Observacion_), NumberType.text) { formDataState.put("observacion", it) }
                SofiaSpace()
                // Stored photo description of the record first, else the one typed into the form.
                val galleryState by rememberSofiaGalleryState(
                    this@ReclamosHistorial2, historyState, 3,
                    { i: Int ->
                        when (i) {
                            // Slots 0, 1 and 2 map to photoObservation1, 2 and 3 and to the keys
                            // desc-image0, 1 and 2. Because the gallery has three slots, the else
                            // branch serves slot 2.
                            0 -> claimRecord?.photoObservation1 ?: formDataState.getString("desc-image0") ?: ""
                            1 -> claimRecord?.photoObservation2 ?: formDataState.getString("desc-image1") ?: ""
                            else -> claimRecord?.photoObservation3 ?: formDataState.getString("desc-image2") ?: ""
                        }
                    },
                    true, getString(R.string.Observacion_)
                ) { i, content -> formDataState.put("desc-image$i", content) }
                SofiaGallery(arrayOf(claimRecord?.photo1, claimRecord?.photo2, claimRecord?.photo3), galleryState, { dispatchRationale(it as RationaleData) }) { i, path ->
                    formDataState.put("image$i", path)
                }
                SofiaSpace()
                SofiaSignature(claimRecord?.responsibleSignature, Modifier.height(200.dp), getString(R.string.Firma_Responsable)) {
                    // This key is written only when the pad is used. Otherwise submit keeps the
                    // stored responsible signature, or "" for a new claim.
                    formDataState.put("firma_responsable", it)
                }
                SofiaSignature(claimRecord?.evaluatedSignature, Modifier.height(200.dp), getString(R.string.Firma_Evaluado)) {
                    formDataState.put("firma_evaluado", it)
                }
            }
        }

        // Validates the form state, then inserts or updates a claim. Only a missing detection
        // date stops the save.
        val submit: (StateDataReader, Int, ClaimRecord?) -> Boolean = { state, index, claimRecord ->
            val date = state.getString("date")
            val dateEvaluation = state.getString("date-evaluation")
            val fuente = state.getInt("fuente") ?: 0
            val tipo = state.getInt("tipo") ?: 0
            val concepto = state.getInt("concepto_evaluacion") ?: 0
            val detector = state.getString("detector") ?: ""
            val descripcion = state.getString("descripcion") ?: ""
            val responsable = state.getString("responsable") ?: ""
            val identificacion = state.getString("identificacion") ?: ""
            val accion = state.getString("accion") ?: ""
            val evaluador = state.getString("responsable_evaluador") ?: ""
            val observacion = state.getString("observacion") ?: ""
            // Photo notes and signatures not redone keep the stored ones (the list row lacks them).
            val stored = if (index >= 0) claimRecord?.let { claimDao.findById(mapOf("id_interno" to it.internalId)) } else null
            val image0 = state.getString("image0") ?: ""
            val descImage0 = state.getString("desc-image0") ?: stored?.photoObservation1 ?: ""
            val image1 = state.getString("image1") ?: ""
            val descImage1 = state.getString("desc-image1") ?: stored?.photoObservation2 ?: ""
            val image2 = state.getString("image2") ?: ""
            val descImage2 = state.getString("desc-image2") ?: stored?.photoObservation3 ?: ""
            val firmaResponsable = state.getString("firma_responsable") ?: stored?.responsibleSignature ?: ""
            val firmaEvaluado = state.getString("firma_evaluado") ?: stored?.evaluatedSignature ?: ""
            if (date.isNullOrEmpty()) {
                // The message stays on the state, and false is returned before anything is cleared
                // or written.
                state.setMessage("La fecha de deteccion no puede ser nula")
                false
            } else {
                // All values were already copied into locals above, so clearing the state here
                // loses nothing. Clearing runs only on the success path.
                state.clear()
                WorkerUtils()
                // Dropdown values are 0-based but stored 1-based.
                val record = ClaimRecord()
                // Example: picking Producto no conforme puts 1, which is stored here as 2. When
                // that claim is shown later, the form reads key index 2 - 1 = 1, which is Producto
                // no conforme again. A missing fuente becomes 0 and is stored as 1, which is
                // Quejas.
                record.source = fuente + 1
                record.detector = detector
                record.detectionDate = date
                record.description = descripcion
                record.responsible = responsable
                record.responsibleSignature = firmaResponsable
                record.identification = identificacion
                record.action = accion
                // Tipo and concepto follow the same rule: Preventiva, value 1, is stored as 2.
                record.type = tipo + 1
                record.evaluator = evaluador
                record.evaluatedSignature = firmaEvaluado
                record.evaluationConcept = concepto + 1
                record.evaluationDate = dateEvaluation
                record.observations = observacion
                record.photo1 = image0
                record.photo2 = image1
                record.photo3 = image2
                record.photoObservation1 = descImage0
                record.photoObservation2 = descImage1
                record.photoObservation3 = descImage2
                // A negative position means a new record; otherwise the selected one is updated.
                if (index < 0) {
                    // Property and user come from the session at save time, and only new claims
                    // get them.
                    record.propertyId = AppSofia.getSession().propertyId.toInt()
                    record.user = AppSofia.getSession().user
                    // State 1 is non-zero, so a new claim passes the state != 0 test given to
                    // FactoryHistoryRecord.
                    record.state = 1
                    claimDao.insert(record)
                } else {
                    // The update targets the selected claim's internalId, or -1 when no claim was
                    // passed.
                    record.internalId = claimRecord?.internalId ?: -1
                    claimDao.update(record)
                }
                // true reports a completed save.
                true
            }
        }

        // The arguments in order are the activity, the title, the list config, the form builder,
        // submit, a test on a claim's state code, the delete action by internalId, and the screen
        // image.
        FactoryHistoryRecord(
            this, getString(R.string.Reclamos), formConfigurer, contentFactory, submit,
            { it.state != 0 },
            { claimDao.deleteById(it.internalId) },
            R.drawable.img_reclamos
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home option is handled first, and super's result is returned either way.
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
