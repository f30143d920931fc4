package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import ui.form.PanelState

// Guarda la hora en el estado del formulario.
internal fun horaSetter(state: PanelState): (String) -> Unit = {
    state.put("hora", it)
}
