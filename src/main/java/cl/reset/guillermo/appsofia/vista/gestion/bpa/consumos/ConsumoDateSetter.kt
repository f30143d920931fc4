package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import ui.form.PanelState

// Setter para la fecha en el formulario de consumo.
internal fun consumoDateSetter(state: PanelState): (String) -> Unit = {
    state.put("date", it)
}
