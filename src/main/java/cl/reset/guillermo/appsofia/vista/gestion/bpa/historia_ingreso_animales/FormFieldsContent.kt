/*
 * Builds the edit dialog for an animal intake record. formRef holds the cuartel map used by the
 * dropdown, activity supplies strings and the form state used by the gallery, and configRef
 * receives the permission rationales raised by the gallery. Each field is prefilled from the
 * record, or starts empty for a new entry, and writes its changes to the panel state through a
 * dedicated setter.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model2.AnimalIntakeRecord
import app.sofia.data.AnimalEntryDao
import app.ui.modal.RationaleData
import cl.reset.guillermo.appsofia.R
import factory.history.PermissionRationaleController
import kotlin.jvm.internal.Ref
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaGallery
import ui.form.SofiaInput
import ui.form.SofiaSignature
import ui.form.SofiaSpace
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import ui.form.rememberSofiaGalleryState
import java.util.Calendar

/**
 * Each setter writes to formDataState under the key that SubmitHandler reads: date, cuartel,
 * codigo, area, revisor, supervisor, observacion, firma and image0 to image2.
 */
internal class FormFieldsContent(
    val formRef: Ref.ObjectRef<Map<String, Any?>>,
    val activity: HistorialIngresoAnimales2,
    val configRef: PermissionRationaleController<AnimalIntakeRecord>,
) {
    /**
     * The date is parsed with no time zone, and it falls back to the current time. The dropdown is
     * preselected by record.remarks and its items are read from formRef.element on composition.
     * Because the photo lookup sits inside remember, it runs once when the dialog enters
     * composition, not on every recomposition. A null record skips the lookup, and all three
     * gallery slots then start empty.
     */
    val content: @Composable (PanelState, AnimalIntakeRecord?) -> Unit = { formDataState, record ->
        val fecharecord = parseDate(record?.date ?: "", timeZone = null)
        SofiaDate(fecharecord ?: Calendar.getInstance().time, onSelectDate = DateSetter(formDataState)::putDate)
        SofiaSpace()
        val items by rememberSofiaDropdownItems(formRef.element)
        SofiaDropdown(record?.remarks, items, activity.getString(R.string.cuartellote),
            onSelectItem = CuartelSetter(formDataState)::putCuartel)
        SofiaSpace()
        SofiaInput(record?.code ?: "", activity.getString(R.string.Codigo), NumberType.text,
            onValueChange = CodigoSetter(formDataState)::putCodigo)
        SofiaSpace()
        SofiaInput(record?.area ?: "", activity.getString(R.string.Area), NumberType.text,
            onValueChange = AreaSetter(formDataState)::putArea)
        SofiaSpace()
        SofiaInput(record?.reviewer ?: "", activity.getString(R.string.Revisa), NumberType.text,
            onValueChange = RevisorSetter(formDataState)::putRevisor)
        SofiaSpace()
        SofiaInput(record?.supervisor ?: "", activity.getString(R.string.supervisor), NumberType.text,
            onValueChange = SupervisorSetter(formDataState)::putSupervisor)
        SofiaSpace()
        SofiaInput(record?.observations ?: "", activity.getString(R.string.Observacion_), NumberType.text,
            onValueChange = ObservacionSetter(formDataState)::putObservacion)
        SofiaSpace()
        SofiaSignature(record?.signaturePath, Modifier.height(250.dp), "Firma revisor", FirmaSetter(formDataState)::putFirma)
        SofiaSpace()
        // The gallery starts from the stored photos (the list row holds none). Permission
        // rationales go to the controller, and each photo path is saved as image plus its index.
        val galleryState by rememberSofiaGalleryState(activity, activity.formState, 3)
        val photos = remember { record?.let { AnimalEntryDao().findById(mapOf("id_interno" to it.idInterno)) } }
        SofiaGallery(arrayOf(photos?.photo1Path, photos?.photo2Path, photos?.photo3Path), galleryState, { FormStateUpdater(configRef).applyChange(it as RationaleData) },
            PhotoPathSaver(formDataState)::putImage)
        SofiaSpace()
    }
}
