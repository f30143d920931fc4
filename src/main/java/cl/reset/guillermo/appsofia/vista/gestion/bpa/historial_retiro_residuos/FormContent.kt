package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import app.model2.WastePickup
import cl.reset.guillermo.appsofia.R
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.SofiaSpace
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import java.util.Calendar

/**
 * Draws the edit form for one record, or a blank form when record is null. Each field writes back
 * into formDataState under the key that SubmitHandler reads.
 */
internal class FormContent(
    val cuarteles: Map<String, Any?>,
    val activity: HistorialRetiroResiduos2,
    val clasificaciones: Map<String, Any?>,
) {
    val content: @Composable (PanelState, WastePickup?) -> Unit = { formDataState, record ->
        rememberCoroutineScope()
        // A missing record or date is parsed from "". If parsing gives null, the current time is
        // shown, so a new record starts on today.
        val parsedDate = parseDate(record?.date ?: "", timeZone = null)
        SofiaDate(parsedDate ?: Calendar.getInstance().time, onSelectDate = OnDateChanged(formDataState)::storeDate)
        SofiaSpace()
        // Only ids from the cuartel map built in onCreate are offered here, and the first option is
        // not in that map.
        val cuartelItems by rememberSofiaDropdownItems(cuarteles)
        SofiaDropdown(record?.remoteId, cuartelItems, activity.getString(R.string.Cuartel),
            onSelectItem = OnCuartelChanged(formDataState)::storeCuartel)
        SofiaInput(record?.supervisor ?: "", activity.getString(R.string.supervisor), NumberType.text,
            onValueChange = OnSupervisorChanged(formDataState)::storeSupervisor)
        SofiaSpace()
        // Both a null record and a null waste type give "".
        SofiaInput(record?.wasteType ?: "", activity.getString(R.string.tipo_residuo), NumberType.text,
            onValueChange = OnTipoResiduoChanged(formDataState)::storeTipoResiduo)
        SofiaSpace()
        val clasificacionItems by rememberSofiaDropdownItems(clasificaciones)
        // With no record the index is 0, so the first label is preselected. This matches the 0 that
        // SubmitHandler saves when no classification was stored.
        val clasificacion = clasificaciones.keys.elementAtOrNull(record?.classification ?: 0)
        SofiaDropdown(clasificacion, clasificacionItems, activity.getString(R.string.clasificaci_n),
            onSelectItem = OnClasificacionChanged(formDataState)::storeClasificacion)
        SofiaSpace()
        // A stored quantity shows as Double text: 3 becomes "3.0" and 12.5 stays "12.5". A new form
        // starts with an empty field.
        SofiaInput((record?.quantity ?: "").toString(), activity.getString(R.string.cantidad), NumberType.decimal,
            onValueChange = OnCantidadChanged(formDataState)::storeCantidad)
        SofiaSpace()
        // Both a null record and a null guide give "".
        SofiaInput(record?.dispatchGuide ?: "", activity.getString(R.string.Guia_despacho), NumberType.text,
            onValueChange = OnGuiaDespachoChanged(formDataState)::storeGuiaDespacho)
        SofiaSpace()
        SofiaInput(record?.transferTo ?: "", activity.getString(R.string.traslado_a), NumberType.text,
            onValueChange = OnTrasladoChanged(formDataState)::storeTraslado)
        SofiaSpace()
        SofiaInput(record?.responsible ?: "", activity.getString(R.string.responsable), NumberType.text,
            onValueChange = OnResponsableChanged(formDataState)::storeResponsable)
        SofiaSpace()
    }
}
