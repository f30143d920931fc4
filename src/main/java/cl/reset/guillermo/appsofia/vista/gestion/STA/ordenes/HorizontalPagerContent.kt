package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

/**
 * Implementa el Composable invocado por HorizontalPager.
 * Selecciona qué lista se muestra en función del índice recibido.
 */
class HorizontalPagerContent(
    sta: ListaOrdenSTA
) : @Composable (PagerScope, Int) -> Unit {
    private val sta = sta

    @Composable
    override operator fun invoke(pagerScope: PagerScope, pageIndex: Int) {
        render(pagerScope, pageIndex)
    }

    @Composable
    fun render(pagerScope: PagerScope, pageIndex: Int) {
        // Page 0 shows the prorrateos list and page 1 the ordenes list. Any other index renders
        // nothing, so tab order must match.
        when (pageIndex) {
            0 -> ListaOrdenSTA.renderListBridge(sta, ListaOrdenSTA.getProrrateosBridge(sta))
            1 -> ListaOrdenSTA.renderListBridge(sta, ListaOrdenSTA.getOrdenesBridge(sta))
        }
    }
}
