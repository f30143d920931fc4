package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import androidx.compose.runtime.MutableState
import ui.form.PanelState
import forms.SelectorState

// Guarda la zona seleccionada y actualiza los sectores disponibles en el estado local.
internal fun zonaSelector(state: PanelState, viewModelOwner: Consumos2, zoneState: MutableState<SelectorState>): (String, Any?) -> Unit = { key, value ->
    val zonaId = value as? Int ?: -1
    state.put("zona_id", (value as? Int) ?: 0)
    zoneState.value.update(viewModelOwner.viewModel.getValuesById(zonaId))
    zoneState.value.reset()
}
