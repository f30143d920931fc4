package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import ui.form.PanelState

// Guarda la fecha en el estado del formulario.
internal fun fechaSetter(state: PanelState): (String) -> Unit = {
    state.put("fecha", it)
}
