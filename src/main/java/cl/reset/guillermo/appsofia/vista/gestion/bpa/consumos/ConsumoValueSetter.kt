package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import ui.form.PanelState

// Setter para el campo incremental de consumo.
internal fun consumoValueSetter(state: PanelState): (String) -> Unit = {
    state.put("consumo", it)
}
