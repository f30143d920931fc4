/*
 * Lists the food-safety release records of the session's property and hosts their add/edit form,
 * with everything wired into one FactoryHistoryRecord. formContentBuilder supplies the loader, a
 * six-field row summary and a Detalle button on each row. sheetContent draws the form, where each
 * field writes its own key into the panel state. formSubmitter reads those keys back, sets state
 * to 1 and inserts or updates the record. The camera result observer in state is attached to the
 * lifecycle in onCreate and is handed to the form's three-photo gallery.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.database.WorkerUtils
import app.model2.InocuityReleaseRecord
import app.sofia.data.FoodSafetyReleaseDao
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import app.ui.modal.RationaleData
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_inicuidad_detalle.HistorialLiberacionInocuidadDetalle2
import factory.history.ActivityExtensionsKt
import factory.history.FactoryHistoryRecord
import factory.history.FactoryInputConfig
import factory.history.PermissionRationaleController
import java.util.Calendar
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDate
import ui.form.SofiaGallery
import ui.form.SofiaGalleryState
import ui.form.SofiaInput
import ui.form.SofiaSignature
import ui.form.SofiaSpace
import ui.form.StateDataReader
import ui.form.parseDate
import ui.form.rememberSofiaGalleryState
import ui.form.sofiaCheckbox

/**
 * Lists the food-safety release records and hosts the form used to create or edit them. Each
 * record's Detalle button opens its detail screen.
 */
class HistorialLiberacionInocuidad2 : AppCompatActivity() {

    /** Bound to this activity's result registry at construction; observed from onCreate. */
    val state = SofiaGalleryState.CameraResultObserver(activityResultRegistry)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dao = FoodSafetyReleaseDao()
        // Registering here ties the camera results to this activity's lifecycle, and the gallery
        // in the form receives this same observer.
        lifecycle.addObserver(state)
        // The loader casts every listed item to InocuityReleaseRecord, so an item of another type
        // would throw ClassCastException.
        val formContentBuilder: FactoryInputConfig<InocuityReleaseRecord>.() -> Unit = {
            onClear = {
                dao.listByField(mapOf("campo" to AppSofia.getSession().propertyId)).map { it as InocuityReleaseRecord }
            }
            onInputChanged = { it: InocuityReleaseRecord ->
                arrayOf(
                    ItemInfoMenuRegistroData(getString(R.string.fecha), it.startDate ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.Codigo), it.code ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.Area), it.area ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.RazonSocial), it.companyName ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.de), it.fromPerson ?: ""),
                    ItemInfoMenuRegistroData(getString(R.string.para), it.toPerson ?: ""),
                )
            }
            itemContent = { _, record ->
                Column(Modifier.fillMaxWidth()) {
                    // Opens this record's detail with its internal id and state.
                    Button(onClick = {
                        val intent = Intent(this@HistorialLiberacionInocuidad2, HistorialLiberacionInocuidadDetalle2::class.java)
                        intent.putExtra("id_padre", record.internalId)
                        intent.putExtra("estado_padre", record.state)
                        startActivity(intent)
                    }) {
                        Text(getString(R.string.Detalle))
                    }
                }
            }
        }

        // With editing null, every text field starts empty, every checkbox starts unchecked and no
        // signature is shown. A checkbox starts checked only when its stored flag equals 1. The
        // gallery has three slots and stores each picked path under "image" plus the slot index,
        // which submit reads as image0 to image2.
        val sheetContent: PermissionRationaleController<InocuityReleaseRecord>.() -> Unit = {
            dialogCallback = { formDataState: PanelState, editing: InocuityReleaseRecord? ->
                rememberCoroutineScope()
                // A new record opens on today.
                SofiaDate(parseDate(editing?.startDate ?: "", timeZone = null) ?: Calendar.getInstance().time) {
                    formDataState.put("date", it)
                }
                SofiaSpace()
                SofiaInput(editing?.code ?: "", getString(R.string.Codigo), NumberType.text) { formDataState.put("codigo", it) }
                SofiaSpace()
                SofiaInput(editing?.area ?: "", getString(R.string.Area), NumberType.text) { formDataState.put("area", it) }
                SofiaSpace()
                SofiaInput(editing?.companyName ?: "", getString(R.string.RazonSocial), NumberType.text) { formDataState.put("razon_social", it) }
                SofiaSpace()
                SofiaInput(editing?.fromPerson ?: "", getString(R.string.de), NumberType.text) { formDataState.put("de", it) }
                SofiaSpace()
                SofiaInput(editing?.toPerson ?: "", getString(R.string.para), NumberType.text) { formDataState.put("para", it) }
                SofiaSpace()
                sofiaCheckbox(getString(R.string.evidencia_fecas_animales_fruta), editing?.presence == 1) { formDataState.put("precencia", it) }
                SofiaSpace()
                sofiaCheckbox("Se observa y hay evidencia de fecas de animales mayores (caballos, Vacas, Corderos , etc) del Cuartel a liberar", editing?.presenceAdults == 1) {
                    // The keys "precencia" and "precencia_mayores" are spelled the same way in
                    // formSubmitter, so a rename has to change both places.
                    formDataState.put("precencia_mayores", it)
                }
                SofiaSpace()
                sofiaCheckbox("Se observa y hay evidencia de pozas de agua.", editing?.pools == 1) { formDataState.put("pozas", it) }
                SofiaSpace()
                sofiaCheckbox("Se observa fruta que tenga contacto directo con el suelo", editing?.contact == 1) { formDataState.put("contacto", it) }
                SofiaSpace()
                SofiaInput(editing?.observations ?: "", getString(R.string.observacion), NumberType.text) { formDataState.put("observacion", it) }
                SofiaSpace()
                SofiaInput(editing?.reviewer ?: "", getString(R.string.revisor), NumberType.text) { formDataState.put("revisor", it) }
                SofiaSpace()
                SofiaSignature(editing?.responsibleSignature, Modifier.height(200.dp)) { formDataState.put("firma_responsable", it) }
                SofiaSpace()
                SofiaSignature(editing?.chiefSignature, Modifier.height(200.dp)) { formDataState.put("firma_evaluado", it) }
                SofiaSpace()
                val galleryState by rememberSofiaGalleryState(this@HistorialLiberacionInocuidad2, state, 3)
                SofiaGallery(arrayOf(editing?.photo1, editing?.photo2, editing?.photo3), galleryState, { dispatchRationale(it as RationaleData) }) { index, path ->
                    formDataState.put("image$index", path)
                }
            }
        }

        // Returns false only when the date is missing; otherwise inserts (negative index) or
        // updates the edited record.
        val formSubmitter: (StateDataReader, Int, InocuityReleaseRecord?) -> Boolean = { s, index, existing ->
            val date = s.getString("date")
            val codigo = s.getString("codigo") ?: ""
            val area = s.getString("area") ?: ""
            val razonSocial = s.getString("razon_social") ?: ""
            val de = s.getString("de") ?: ""
            val para = s.getString("para") ?: ""
            val observacion = s.getString("observacion") ?: ""
            val revisor = s.getString("revisor") ?: ""
            val presencia = if (s.getBoolean("precencia") == true) 1 else 0
            val presenciaMayores = if (s.getBoolean("precencia_mayores") == true) 1 else 0
            val pozas = if (s.getBoolean("pozas") == true) 1 else 0
            val contacto = if (s.getBoolean("contacto") == true) 1 else 0
            val firmaResponsable = s.getString("firma_responsable") ?: existing?.responsibleSignature ?: ""
            val firmaEvaluado = s.getString("firma_evaluado") ?: existing?.chiefSignature ?: ""
            val image0 = s.getString("image0") ?: ""
            val image1 = s.getString("image1") ?: ""
            val image2 = s.getString("image2") ?: ""
            if (date.isNullOrEmpty()) {
                // An empty date string is rejected the same way as a null one. The reader is not
                // cleared, so the typed values stay in the form.
                s.setMessage("La fecha no puede ser nula")
                false
            } else {
                // The reader is emptied before the record is built. The values were already copied
                // into locals above, so they are not lost.
                s.clear()
                val item = InocuityReleaseRecord()
                // The session's propertyId is converted with toInt, so a non-numeric value throws
                // NumberFormatException here.
                item.propertyId = AppSofia.getSession().propertyId.toInt()
                item.userName = AppSofia.getSession().userName
                item.code = codigo
                item.area = area
                item.companyName = razonSocial
                item.fromPerson = de
                item.toPerson = para
                item.startDate = date
                item.createdDate = WorkerUtils().currentDate()
                item.presence = presencia
                item.presenceAdults = presenciaMayores
                item.pools = pozas
                item.contact = contacto
                item.observations = observacion
                // When a signature is not redrawn, the paths of the record being edited are kept.
                // Photos fall back only to "" and not to the record's stored paths.
                item.responsibleSignature = firmaResponsable
                item.chiefSignature = firmaEvaluado
                item.reviewer = revisor
                item.photo1 = image0
                item.photo2 = image1
                item.photo3 = image2
                // Every saved record gets state 1, whether it is new or edited.
                item.state = 1
                // Only a new record gets a dateTime stamp. An edit copies the internal id instead
                // and leaves dateTime unset here.
                if (index < 0) {
                    item.dateTime = WorkerUtils().currentDateTimeStamp()
                    dao.insert(item)
                } else {
                    item.internalId = existing?.internalId ?: -1
                    dao.update(item)
                }
                true
            }
        }

        // The two lambdas after formSubmitter test state != 0 for each record and delete a record
        // by its internal id. The last argument is the screen's drawable.
        FactoryHistoryRecord(
            this, getString(R.string.LIBERACION_INOCUIDAD), formContentBuilder, sheetContent, formSubmitter,
            { it.state != 0 },
            { dao.deleteById(it.internalId) },
            R.drawable.img_liberacion_inocuidad
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home option is handled first; the item is still passed to super afterwards.
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
