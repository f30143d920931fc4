/*
 * Composes the two microbiological inputs of the water analysis form and wires their changes into
 * the shared PanelState.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua

import androidx.compose.runtime.Composable
import cl.reset.guillermo.appsofia.R
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaInput
import ui.form.SofiaSpace

internal class MicrobioSection(val historial: AnalisisAguaHistorial2, val state: PanelState) {
    /**
     * Each shown value comes from the record in formData if present, else from the state string
     * under its key, else 0. With no record and nothing typed, both fields show "0". The keys read
     * here must match the keys ColiformsListener and EColiListener write.
     */
    val content: @Composable () -> Unit = {
        val coliforms: Any = historial.formData?.totalColiforms ?: state.getString("coliformes_totales") ?: 0
        SofiaInput(coliforms.toString(), historial.getString(R.string.Califormes_Totales), NumberType.decimal,
            onValueChange = ColiformsListener(state)::onValueChanged)
        SofiaSpace()
        val ecoli: Any = historial.formData?.ecoli ?: state.getString("escherichia_coli") ?: 0
        SofiaInput(ecoli.toString(), historial.getString(R.string.Escherichia_Coli), NumberType.decimal,
            onValueChange = EColiListener(state)::onValueChanged)
    }
}
