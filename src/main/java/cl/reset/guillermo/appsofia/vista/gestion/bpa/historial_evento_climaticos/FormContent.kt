/*
 * Composes the climate event form: a date, decimal weather readings, a temperature-unit dropdown
 * and a free-text field for other events. Each change goes to a handler bound to formDataState.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import app.model2.ClimateRecord
import cl.reset.guillermo.appsofia.R
import ui.form.parseDate
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.rememberSofiaDropdownItems
import ui.form.SofiaSpace
import java.util.Calendar

/**
 * activity is used only to look up label strings.
 */
internal class FormContent(val activity: HistorialEventoClimaticos2) {

    /**
     * The date starts from fechaClima when it parses, and otherwise from now. The unit dropdown
     * maps the stored one-letter code to its display name, so "f" shows Fahrenheit. With no
     * record, or with a code not in the map, it shows Celsius, which is code "s".
     */
    val content: @Composable (PanelState, ClimateRecord?) -> Unit = { formDataState, record ->
        rememberCoroutineScope()
        val currentDate = parseDate(record?.fechaClima ?: "") ?: Calendar.getInstance().time
        SofiaDate(currentDate, onSelectDate = DateChangeHandler(formDataState)::onChange)
        SofiaSpace()
        // With a record, the value is shown through Double.toString ("12.5", or "0.0" for zero).
        // Without one, it shows "0".
        SofiaInput((record?.lluvias ?: 0).toString(), activity.getString(R.string.precipitacion) + " (mm)",
            NumberType.decimal, onValueChange = RainChangeHandler(formDataState)::onChange)
        SofiaSpace()
        SofiaInput((record?.tempHelada ?: 0).toString(), activity.getString(R.string.temp_helada),
            NumberType.decimal, onValueChange = FrostTempChangeHandler(formDataState)::onChange)
        val contentValue = mapOf("Celsius" to "s", "Fahrenheit" to "f", "Kelvin" to "k")
        val formState by rememberSofiaDropdownItems(contentValue)
        val selectedValue = record?.tipoTempHelada ?: "s"
        val key = contentValue.entries.firstOrNull { it.value == selectedValue }?.key ?: "Celsius"
        SofiaDropdown(key, formState, "Tipo de medida de temperatura",
            onSelectItem = TempTypeChangeHandler(formDataState)::onTempTypeChange)
        SofiaSpace()
        SofiaInput((record?.humedad ?: 0).toString(), activity.getString(R.string.Humedad) + " (%)",
            NumberType.decimal, onValueChange = HumidityChangeHandler(formDataState)::onChange)
        SofiaSpace()
        SofiaInput((record?.velocidadViento ?: 0).toString(), activity.getString(R.string.vel_viento) + " (km/h)",
            NumberType.decimal, onValueChange = WindSpeedChangeHandler(formDataState)::onChange)
        SofiaSpace()
        SofiaInput((record?.radiacionSolar ?: 0).toString(), activity.getString(R.string.radiacion_solar),
            NumberType.decimal, onValueChange = SolarRadiationChangeHandler(formDataState)::onChange)
        SofiaSpace()
        SofiaInput(record?.otros ?: "", activity.getString(R.string.Otros_Eventos), NumberType.text,
            onValueChange = OtherEventsChangeHandler(formDataState)::onChange)
    }
}
