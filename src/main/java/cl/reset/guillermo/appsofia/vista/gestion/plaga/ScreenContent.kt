/*
 * Composes the screen: an optional status card, a tab row kept in step with a horizontal pager,
 * the page content, a rationale modal and a gallery. Every state it reads comes in through the
 * constructor. That state is shared with the pages and helpers this code creates. Any write they
 * make shows up on the next recomposition.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.modal.RationaleData
import app.ui.modal.RationaleModal
import ui.SystemBars

internal class ScreenContent(
    private val rationaleFlag: MutableState<Boolean>,
    private val plaga: ListaRegistroPlaga,
    private val longState: MutableState<Long>,
    private val location: MutableState<ListaRegistroPlaga.LocationStatus?>,
    private val counter: MutableState<Int>
) {
    @Composable
    fun drawScreen(screen: ColumnScope) {
        SystemBars.Apply()

        // Holds the selected tab index, starting at 0 to match the pager's initial page.
        val pageState = remember { mutableStateOf(0) }
        val tabs = arrayOf("Activas", "Historial")
        val scope = rememberCoroutineScope()
        // The page count comes from TabCountProvider, so it always equals the number of tab
        // titles, here two.
        val pagerState = rememberPagerState(
            initialPage = 0,
            pageCount = TabCountProvider(tabs)
        )

        // Card shown while the location is not available
        if (readStatus(location) != null) {
            Card(
                modifier = Modifier.padding(horizontal = 20.dp).padding(bottom = 10.dp),
                colors = CardColors(
                    MaterialTheme.colorScheme.t(),
                    MaterialTheme.colorScheme.z(),
                    Color.h(),
                    Color.h()
                )
            ) {
                ListaRegistroPlagaStatusCard(counter, location, plaga).drawCard(this)
            }
        }

        TabRow(
            selectedTabIndex = readPage(pageState),
            containerColor = Color.g(),
            contentColor = MaterialTheme.colorScheme.x()
        ) {
            ListaRegistroPlagaTabs(tabs, pageState, scope, pagerState).drawTabs()
        }

        // Keeps the selected tab in step with the pager
        val tabSync = remember(pagerState, pageState) {
            ListaRegistroPlagaTabIndexCollectCoroutine(pagerState, pageState)
        }
        LaunchedEffect(pagerState.v(), tabSync)

        // Takes the remaining column height through weight 1, after the card and the tab row.
        HorizontalPager(
            state = pagerState,
            modifier = with(screen) { Modifier.weight(1.0f) }
        ) { pageIndex ->
            PagerPage(
                plaga,
                screen,
                rationaleFlag,
                longState,
                location
            ).drawPage(this, pageIndex)
        }

        // Both conditions are needed: the flag alone does not open the modal, and the null check
        // guards the non-null assertion on the next line.
        if (isRationaleShown(rationaleFlag) && readStatus(location) != null) {
            val rationaleData = RationaleData(true, readStatus(location)!!.message)
            // Dismissing clears the flag, so the modal goes away on the next recomposition while
            // the status stays as it is.
            val dismissAction = remember(rationaleFlag) {
                ClearFlagAction(rationaleFlag)
            }
            RationaleModal(rationaleData, dismissAction)
        }

        // Read during composition, so a change to the long state recomposes this screen and
        // refreshes the gallery.
        val currentLong = readLongValue(longState)
        // Remembered per state object, so the gallery sees the same setter across recompositions.
        val longSetter = remember(longState) { LongStateSetter(longState) }
        ListaRegistroPlaga.showGallery(plaga, currentLong, longSetter)
    }

    companion object {
        /**
         * Public accessors over the private read and write helpers, letting code outside the class
         * get or set a page index state.
         */
        fun getPage(state: MutableState<Int>): Int = readPage(state)

        fun setPage(state: MutableState<Int>, value: Int) {
            writePage(state, value)
        }

        private fun readPage(state: MutableState<Int>): Int = state.value

        private fun writePage(state: MutableState<Int>, value: Int) {
            state.value = value
        }
    }
}
