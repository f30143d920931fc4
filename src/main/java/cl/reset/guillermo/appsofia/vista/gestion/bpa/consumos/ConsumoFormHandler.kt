/*
 * Builds the submit handler for the short consumption form. It reads the date, quantity and meter
 * written by the field setters and shows a message if the date or quantity is missing. Otherwise
 * it saves, using code 0 and an empty meter when absent, and calls onShowModalWhen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import actions.StateAction
import androidx.compose.runtime.MutableState
import forms.FormScope
import app.model2.WaterConsumption

internal fun consumoFormHandler(mode: StateAction?, onShowModalWhen: () -> Unit,  selected: MutableState<WaterConsumption?> , viewModelOwner: Consumos2): (FormScope) -> Unit = { state ->
    val fecha = state.getString("date")
    val cantidad = state.getString("consumo")
    val numeromedidor = state.getString("medidor")
    if (fecha == null || cantidad == null) {
        state.setMessage("Fecha u cantidad consumida incorrecta")
    } else {
        state.clearMessage()
        viewModelOwner.viewModel.saveRecord(mode,
            fecha,
            cantidad,
            selected.value?.code ?: 0, meter = numeromedidor ?: "")
        onShowModalWhen()
    }
}
