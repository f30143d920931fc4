package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import ui.form.PanelState

// Setter para el número de medidor.
internal fun consumoMeterSetter(state: PanelState): (String) -> Unit = {
    state.put("medidor", it)
}
