package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import ui.form.PanelState

// Guarda la observacion en el estado del formulario.
internal fun observacionSetter(state: PanelState): (String) -> Unit = {
    state.put("observacion", it)
}
