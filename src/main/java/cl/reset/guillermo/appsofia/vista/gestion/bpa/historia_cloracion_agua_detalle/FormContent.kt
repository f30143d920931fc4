/*
 * Builds the water chlorination detail form shown in the history dialog. The record is null when
 * creating and, otherwise, most fields are prefilled from it. Each input reports its edits to a
 * setter object that writes the value into the shared PanelState.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.model2.WaterChlorinationDetail
import cl.reset.guillermo.appsofia.R
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDate
import ui.form.SofiaInput
import ui.form.SofiaSpace
import ui.form.parseDate
import java.util.Calendar

/**
 * detalle is used here only to look up the field labels through getString.
 */
internal class FormContent(val detalle: HistorialCloracionAguaDetalle2) {

    /**
     * The date field starts at the record's sampleDate; when parseDate returns null, as it also
     * may for a null record, the current date is used instead.
     */
    val content: @Composable (PanelState, WaterChlorinationDetail?) -> Unit = { panelState, record ->
        rememberCoroutineScope()
        val date = parseDate(record?.sampleDate ?: "") ?: Calendar.getInstance().time
        SofiaDate(date, onSelectDate = DateSetter(panelState)::putDate)
        SofiaSpace()
        SofiaInput(record?.samplePoint ?: "", detalle.getString(R.string.punto_muestra), NumberType.text,
            onValueChange = PuntoMuestraSetter(panelState)::putPuntoMuestra)
        SofiaSpace()
        // A new entry starts with "0.0" in both measurement fields.
        SofiaInput((record?.measurement ?: 0.0).toString(), detalle.getString(R.string.medicion), NumberType.decimal,
            onValueChange = MedicionSetter(panelState)::putMedicion)
        SofiaSpace()
        SofiaInput((record?.newMeasurement ?: 0.0).toString(), detalle.getString(R.string.nueva_medicion), NumberType.decimal,
            onValueChange = NuevaMedicionSetter(panelState)::putNuevaMedicion)
        SofiaSpace()
        // Unlike the other inputs, this one starts empty rather than from the record's stored
        // responsible value.
        SofiaInput(label = detalle.getString(R.string.resposable), type = NumberType.text,
            onValueChange = ResponsableSetter(panelState)::putResponsable)
    }
}
