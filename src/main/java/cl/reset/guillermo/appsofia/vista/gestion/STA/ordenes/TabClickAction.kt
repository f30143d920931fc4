package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

/**
 * Dispara la acción asociada a una pestaña cuando el usuario la selecciona.
 * Actualiza la pestaña seleccionada y realiza la animación de paginación.
 */
class TabClickAction(
    index: Int,
    scope: kotlinx.coroutines.CoroutineScope,
    selected: MutableState<Int>,
    pagerState: PagerState
) : () -> Unit {
    private val index = index
    private val scope = scope
    private val selected = selected
    private val pagerState = pagerState

    override operator fun invoke() {
        runAction()
    }

    fun runAction() {
        // Selection is written before the launch, so the tab highlights at once while the scroll
        // animates.
        OrdenTabsContent.setSelectedTab(selected, index)
        scope.launch {
            // The target page is read from state when the coroutine runs, not taken from index.
            pagerState.animateScrollToPage(OrdenTabsContent.getSelectedTab(selected))
        }
    }
}
