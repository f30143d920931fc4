package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import androidx.compose.runtime.MutableState
import app.util2.NumberParsingKt
import ui.form.PanelState

// Handler de cantidad pública en el formulario completo; actualiza el total con la cantidad privada.
internal fun publicQuantityListener(state: PanelState,  amount: MutableState<Double>, ): (String) -> Unit = {
    val vales = state.getValues()

    val privada = NumberParsingKt.parseDoubleOrDefault((vales["cantidad_privada"] ?: "0").toString(), 0.0)

    val nuevaPublica = it.toDoubleOrNull() ?: 0.0

    amount.value = privada + nuevaPublica
    state.put("cantidad_publica", it.ifEmpty { "0" })
}
