package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import ui.form.PanelState

// Guarda el caudal en el estado del formulario.
internal fun caudalSetter(state: PanelState): (String) -> Unit = {
    state.put("caudal", it)
}
