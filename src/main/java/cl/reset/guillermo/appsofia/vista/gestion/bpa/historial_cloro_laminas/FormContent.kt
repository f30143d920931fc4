/*
 * Composes the chlorine sheet edit form: text inputs plus cuartel and frequency dropdowns, each
 * change passed to a handler bound to formDataState.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import app.model2.ChlorineSheetRecord
import cl.reset.guillermo.appsofia.R
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.SofiaSpace
import ui.form.rememberSofiaDropdownItems

/**
 * Both maps take a display name to an int id, and their entries are the dropdown options.
 */
internal class FormContent(
    val laminas: HistorialCloroLaminas2,
    val cuarteles: Map<String, Int>,
    val frecuencia: Map<String, Int>,
) {

    /**
     * With no record every text input starts as "". When several frequency names share the
     * record's id, the first in map order is selected. For example, with entries A to 1 and B to 2
     * and a frequency of 2, the dropdown starts at B.
     */
    val content: @Composable (PanelState, ChlorineSheetRecord?) -> Unit = { formDataState, data ->
        rememberCoroutineScope()
        SofiaSpace()
        SofiaInput(data?.code ?: "", laminas.getString(R.string.Codigo), NumberType.text,
            onValueChange = CodigoChangeHandler(formDataState)::onCodigoChanged)
        SofiaSpace()
        SofiaInput(data?.area ?: "", laminas.getString(R.string.Area), NumberType.text,
            onValueChange = AreaChangeHandler(formDataState)::onAreaChanged)
        SofiaSpace()
        // Options come from the cuartel name -> id map. CuartelChangeHandler receives the chosen
        // entry's value as its second argument. The starting selection is the record's note text.
        val cuartelItems by rememberSofiaDropdownItems(cuarteles)
        SofiaDropdown(data?.note ?: "", cuartelItems, laminas.getString(R.string.Cuartel),
            onSelectItem = CuartelChangeHandler(formDataState)::onCuartelChanged)
        SofiaSpace()
        val frecuenciaItems by rememberSofiaDropdownItems(frecuencia)
        // Name of the first frequency whose id matches the record's; null with no record or an
        // id missing from the map.
        val freq = frecuencia.entries.firstOrNull { data != null && it.value == data.frequency }?.key
        SofiaDropdown(freq, frecuenciaItems, laminas.getString(R.string.frecuencia),
            onSelectItem = FrecuenciaChangeHandler(formDataState)::onFrecuenciaChanged)
        SofiaSpace()
        SofiaInput(data?.supervisor ?: "", laminas.getString(R.string.supervisor), NumberType.text,
            onValueChange = SupervisorChangeHandler(formDataState)::onSupervisorChanged)
        SofiaSpace()
        SofiaInput(data?.observations ?: "", laminas.getString(R.string.Observacion_), NumberType.text,
            onValueChange = ObservacionChangeHandler(formDataState)::onObservacionChanged)
        SofiaSpace()
        SofiaInput(data?.reviewer ?: "", laminas.getString(R.string.revisor), NumberType.text,
            onValueChange = RevisorChangeHandler(formDataState)::onRevisorChanged)
        SofiaSpace()
    }
}
