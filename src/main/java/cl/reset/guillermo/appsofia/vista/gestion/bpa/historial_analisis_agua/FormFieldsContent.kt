/*
 * Composes the water analysis edit form: reception date, sampling time, text fields, a water-type
 * dropdown and two expansion panels holding MicrobioSection and ChemicalFieldsSection. Starting
 * values are read from historial.formData, not from the original parameter. Changes go through
 * listener objects into formDataState, which the two panel sections also read and write.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import app.model2.WaterAnalysis
import app.sofia.data.WaterAnalysisDao
import cl.reset.guillermo.appsofia.R
import ui.form.ExpansionPanel
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.SofiaSpace
import ui.form.SofiaTime
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import ui.form.rememberSofiaTimeState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * waterTypes' key order defines the water-type codes, and code n selects the nth key. dao is used
 * only to build ReloadFormAction.
 */
internal class FormFieldsContent(
    val historial: AnalisisAguaHistorial2,
    val waterTypes: Map<String, Any?>,
    val dao: WaterAnalysisDao,
) {
    /**
     * SideEffect runs after every successful composition, so reloadForm is called on each
     * recomposition, not just once. With no formData, the time picker starts at the current time
     * formatted as HH:mm, for example "09:05", and the date picker starts at now.
     */
    val content: @Composable (PanelState, WaterAnalysis?) -> Unit = { formDataState, original ->
        SideEffect(ReloadFormAction(original, historial, dao)::reloadForm)
        val currentDate = parseDate(historial.formData?.receptionDate ?: "")
        SofiaDate(currentDate ?: Calendar.getInstance().time, onSelectDate = DateListener(formDataState)::onValueChanged)
        SofiaSpace()
        val hour by rememberSofiaTimeState(
            historial.formData?.samplingTime ?: SimpleDateFormat("HH:mm", Locale.getDefault()).format(Calendar.getInstance().time),
            TimeListener(formDataState)::onValueChanged
        )
        SofiaTime(hour, historial.getString(R.string.hora_muestra))
        SofiaSpace()
        SofiaInput(historial.formData?.requestedBy ?: "", historial.getString(R.string.Solicitado_por), NumberType.text,
            onValueChange = RequesterListener(formDataState)::onValueChanged)
        SofiaSpace()
        SofiaInput(historial.formData?.sampleCode ?: "", historial.getString(R.string.Codigo_Muestra), NumberType.text,
            onValueChange = SampleCodeListener(formDataState)::onValueChanged)
        SofiaSpace()
        SofiaInput(historial.formData?.samplingSite ?: "", historial.getString(R.string.Sitio_Muestreo), NumberType.text,
            onValueChange = SiteListener(formDataState)::onValueChanged)
        SofiaSpace()
        val items by rememberSofiaDropdownItems(waterTypes)
        // With no record the default code is 1, which becomes index 0 and selects "Tratada". A
        // stored code outside 1..2 makes elementAt throw while composing this form.
        val selectedType = waterTypes.keys.elementAt((historial.formData?.waterType ?: 1) - 1)
        SofiaDropdown(selectedType, items, historial.getString(R.string.Tipo_Agua),
            onSelectItem = WaterTypeListener(formDataState)::onWaterTypeChanged)
        SofiaInput(historial.formData?.weatherState ?: "", historial.getString(R.string.estado_tiempo), NumberType.text,
            onValueChange = WeatherListener(formDataState)::onValueChanged)
        SofiaSpace()
        SofiaInput(historial.formData?.sampledBy ?: "", historial.getString(R.string.Muestreado_por), NumberType.text,
            onValueChange = SamplerListener(formDataState)::onValueChanged)
        SofiaSpace()
        ExpansionPanel(historial.getString(R.string.analisis_laboratorio), content = MicrobioSection(historial, formDataState).content)
        SofiaSpace()
        ExpansionPanel(historial.getString(R.string.resultado_ensayo_microbiologia),
            content = ChemicalFieldsSection(historial, formDataState).content)
        SofiaSpace()
    }
}
