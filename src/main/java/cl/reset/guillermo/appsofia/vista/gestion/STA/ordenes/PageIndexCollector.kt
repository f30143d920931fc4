package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Recibe los cambios de página emitidos por el Flow y actualiza la pestaña seleccionada.
 * Reutiliza OrdenTabsContent para reescribir el estado y sincronizar las pestañas.
 */
class PageIndexCollector(
    selected: MutableState<Int>
) : FlowCollector<Int> {
    private val selected = selected

    override suspend fun emit(value: Int) {
        // Each page the pager reports, including pages reached by a tab click's scroll, is written
        // back as the selected tab.
        OrdenTabsContent.setSelectedTab(selected, value)
    }
}
