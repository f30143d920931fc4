/*
 * Emits one 50 dp Tab per title, in array order, and marks as selected the Tab whose index matches
 * the shared selection. Each Tab gets its own TabClickAction, which updates the selection and
 * scrolls the pager within scope. Each Tab also gets a TabLabelContent for its title.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Renderiza una pestaña (Tab) por cada título.
 * Invoca TabClickAction al hacer click y etiqueta con TabLabelContent.
 */
class TabRowContent(
    tabs: Array<String>,
    selected: MutableState<Int>,
    scope: kotlinx.coroutines.CoroutineScope,
    pagerState: PagerState
) : @Composable () -> Unit {
    private val tabs = tabs
    private val selected = selected
    private val scope = scope
    /**
     * The same pager state is handed to every click action, so all tabs drive the one pager.
     */
    private val pagerState = pagerState

    @Composable
    override operator fun invoke() {
        render()
    }

    @Composable
    fun render() {
        // The position in the array is both the index given to the click action and the value
        // compared with OrdenTabsContent.getSelectedTab.
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = OrdenTabsContent.getSelectedTab(selected) == index,
                onClick = TabClickAction(index, scope, selected, pagerState),
                modifier = Modifier.height(50.dp),
                content = TabLabelContent(title)
            )
        }
    }
}
