package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import androidx.compose.runtime.MutableState
import extensions.toDoubleOrZero
import ui.form.PanelState

// Handler de cantidad pública en el formulario completo; actualiza el total con la cantidad privada.
internal fun publicQuantityListener(state: PanelState,  amount: MutableState<Double>, ): (String) -> Unit = {
    val vales = state.getValues()

    val privada = (vales["cantidad_privada"] ?: "0").toString().toDoubleOrZero()

    val nuevaPublica = it.toDoubleOrNull() ?: 0.0

    amount.value = privada + nuevaPublica
    state.put("cantidad_publica", it.ifEmpty { "0" })
}
