package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import androidx.compose.runtime.MutableState
import app.util2.NumberParsingKt
import ui.form.PanelState

// Handler de cantidad privada en el formulario completo; actualiza el total con la cantidad pública.
internal fun privateQuantityListener(state: PanelState, amount: MutableState<Double>, ): (String) -> Unit = {
    val vales = state.getValues()
    val publica = NumberParsingKt.parseDoubleOrDefault((vales["cantidad_publica"] ?: "0").toString(), 0.0)
    val nuevaPrivada = it.toDoubleOrNull() ?: 0.0
    amount.value = publica + nuevaPrivada

    state.put("cantidad_privada", it.ifEmpty { "0" })
}
