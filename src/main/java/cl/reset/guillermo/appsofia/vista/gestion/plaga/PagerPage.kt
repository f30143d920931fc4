/*
 * Draws one pager page by index, passing the shared location status, two setters and the page
 * number into the list content. Both pages wrap the same boolean state and the same long state,
 * each page in its own pair of setter types. As a result, the setters of both pages are built
 * around one shared pair of states. Those states come from ScreenContent, where they are also read
 * by the rationale modal and the gallery.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class PagerPage(
    private val plaga: ListaRegistroPlaga,
    private val screen: ColumnScope,
    private val expandedOrVisible: MutableState<Boolean>,
    private val widthOrHeight: MutableState<Long>,
    private val location: MutableState<ListaRegistroPlaga.LocationStatus?>
) {
    // Page 0 is the "Activas" tab, page 1 the "Historial" tab
    @Composable
    fun drawPage(page: PagerScope, index: Int) {
        // Any other index draws nothing.
        when (index) {
            0 -> {
                val status = readStatus(location)
                // Keyed on the state object, so the setter is rebuilt only when a different state
                // is passed in, not on every recomposition.
                val expandedSetter = remember(expandedOrVisible) {
                    ListaRegistroPlagaExpandedSetter(expandedOrVisible)
                }
                val widthSetter = remember(widthOrHeight) {
                    ListaRegistroPlagaWidthSetter(widthOrHeight)
                }
                // Passes index 0 explicitly, matching this branch.
                ListaRegistroPlaga.invokeListaContent(
                    plaga,
                    screen,
                    status,
                    expandedSetter,
                    0,
                    widthSetter
                )
            }

            1 -> {
                val status = readStatus(location)
                // This is the same boolean state that page 0 wraps, now held by the visible
                // setter.
                val visibleSetter = remember(expandedOrVisible) {
                    ListaRegistroPlagaVisibleSetter(expandedOrVisible)
                }
                val heightSetter = remember(widthOrHeight) {
                    ListaRegistroPlagaHeightSetter(widthOrHeight)
                }
                ListaRegistroPlaga.invokeListaContent(
                    plaga,
                    screen,
                    status,
                    visibleSetter,
                    1,
                    heightSetter
                )
            }
        }
    }
}
