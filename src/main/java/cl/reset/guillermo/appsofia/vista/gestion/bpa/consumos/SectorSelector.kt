package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import app.data.CatalogItem
import ui.form.PanelState

// Guarda el sector seleccionado.
internal fun sectorSelector(state: PanelState): (String, Any?) -> Unit = { key, value ->
    val sector = value as? CatalogItem
    state.put("sector_id", sector?.id ?: -1)
}
