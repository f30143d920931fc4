/*
 * Composes the chemical result inputs of the water analysis form as two half-width columns of
 * decimal fields. Each field takes its starting text from the record held in historial.formData,
 * then from the shared PanelState under its key, then falls back to 0. Typed changes go through a
 * listener object bound to that same PanelState.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model2.WaterAnalysis
import cl.reset.guillermo.appsofia.R
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaInput

/**
 * One Row with two Columns of half width each. The left column holds temperature through
 * conductivity, and the right column holds pH through alkalinity. Every input's listener key must
 * match the key the submit handler reads.
 */
internal class ChemicalFieldsSection(val historial: AnalisisAguaHistorial2, val state: PanelState) {

    /**
     * If formData is present its stored Double wins, so 7.2 shows "7.2" even when state holds
     * other text. With no formData, the state string under key is shown, and with neither the
     * field shows "0". key is used only for reading here, so it must match the key the listener
     * passed to Field writes.
     */
    private fun shown(key: String, stored: (WaterAnalysis) -> Double): String =
        (historial.formData?.let(stored) ?: state.getString(key) ?: 0).toString()

    @Composable
    private fun Field(key: String, label: Int, stored: (WaterAnalysis) -> Double, onChange: (String) -> Unit) {
        SofiaInput(shown(key, stored), historial.getString(label), NumberType.decimal,
            modifier = Modifier.fillMaxWidth(), onValueChange = onChange)
    }

    /**
     * The listener objects are built inside the composable lambda, so every recomposition creates
     * new ones bound to the same state.
     */
    val content: @Composable () -> Unit = {
        Row {
            // Each column gets weight 0.5, and 10 dp on its inner edge gives a 20 dp gap.
            Column(Modifier.weight(0.5f).padding(end = 10.dp)) {
                Field("temperatura", R.string.Temperatura, { it.temperature }, TemperatureListener(state)::onValueChanged)
                Field("cloro", R.string.Cloro, { it.chlorine }, ChlorineListener(state)::onValueChanged)
                Field("turbiedad", R.string.Turbiedad, { it.turbidity }, TurbidityListener(state)::onValueChanged)
                Field("nitritos", R.string.Nitritos, { it.nitrites }, NitritesListener(state)::onValueChanged)
                Field("cloruros", R.string.Cloruros, { it.chlorides }, ChloridesListener(state)::onValueChanged)
                Field("dureza", R.string.Dureza, { it.hardness }, HardnessListener(state)::onValueChanged)
                Field("conductividad", R.string.Conductividad, { it.conductivity }, ConductivityListener(state)::onValueChanged)
            }
            Column(Modifier.weight(0.5f).padding(start = 10.dp)) {
                Field("ph", R.string.PH, { it.ph }, PhListener(state)::onValueChanged)
                Field("residual", R.string.Residual, { it.residual }, ResidualListener(state)::onValueChanged)
                Field("hierro", R.string.Hierro, { it.iron }, IronListener(state)::onValueChanged)
                Field("aluminio", R.string.Aluminio, { it.aluminium }, AluminiumListener(state)::onValueChanged)
                Field("sulfatos", R.string.Sulfatos, { it.sulfates }, SulfatesListener(state)::onValueChanged)
                Field("alcalinidad", R.string.Alcalinidad, { it.alkalinity }, AlkalinityListener(state)::onValueChanged)
            }
        }
    }
}
