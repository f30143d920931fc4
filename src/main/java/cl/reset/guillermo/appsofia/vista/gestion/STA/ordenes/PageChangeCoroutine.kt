/*
 * Runs as a coroutine body that keeps the selected tab in step with the pager. snapshotFlow turns
 * the pager's current page into a flow, and PageIndexCollector receives each emitted index.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine que observa los cambios de página reportados por el PagerState.
 */
class PageChangeCoroutine(
    pagerState: PagerState,
    selected: MutableState<Int>
) : suspend CoroutineScope.() -> Unit {
    private val pagerState = pagerState
    private val selected = selected

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // collect suspends until the launching scope is cancelled, since a snapshotFlow does not
        // complete on its own.
        snapshotFlow(CurrentPageProvider(pagerState)).collect(PageIndexCollector(selected))
    }
}
