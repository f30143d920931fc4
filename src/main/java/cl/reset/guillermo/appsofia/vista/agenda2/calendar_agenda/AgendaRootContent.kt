/*
 * Builds the agenda screen's root as a composable taking a Composer and an Int of flags. It emits
 * a ModalNavigationDrawer whose drawer sheet is CalendarCardContent and whose main content is
 * AgendaScaffoldContent. The state holders received in the constructor go to those children
 * unchanged, so the drawer, the scaffold and everything beneath them read and write the same
 * calendar, cards, title, count and flag state. The drawerState that drives this drawer is also
 * passed down to the main content, so the top bar further down receives the very same drawer
 * state.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.calendar.Card
import java.util.Calendar
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

internal class AgendaRootContent(
    private val drawerState: DrawerState,
    private val agenda: CalendarAgenda,
    private val drawerContentState: MutableState<*>,
    private val lookup: Lazy<*>,
    private val calendarState: MutableState<Calendar>,
    private val scope: CoroutineScope,
    private val cards: MutableState<Array<Card>>,
    private val title: MutableState<String?>,
    private val count: MutableState<Int>,
    private val flag: MutableState<Boolean>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        renderRoot(p1, p2)
    }

    private fun renderRoot(m: Composer, i1: Int) {
        // Returns without emitting anything when the masked flags show no changed input and the
        // composer allows skipping. The drawer then keeps its previous output.
        if ((i1 and 11) == 2 && m.skipping) {
            m.skipToGroupEnd()
            return
        }
        // Trace markers are written only while a trace is being recorded. This start pairs with
        // the traceEventEnd at the bottom, and the early return above happens before either one.
        if (isTraceInProgress()) {
            traceEventStart(
                633245478,
                i1,
                -1,
                "cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda.CalendarAgenda.onCreate.<anonymous>.<anonymous> (CalendarAgenda.kt:178)",
            )
        }
        // Each child is wrapped by composableLambda under its own fixed key so recomposition finds
        // the same instance again. The first lambda fills the drawer sheet and the last fills the
        // main content. drawerState decides whether the drawer is open.
        ModalNavigationDrawer(
            composableLambda(m, 1884834687, true, CalendarCardContent(this.agenda, this.drawerContentState, this.lookup)),
            null,
            this.drawerState,
            false,
            0L,
            composableLambda(m, 1447252804, true, AgendaScaffoldContent(this.agenda, this.calendarState, this.scope, this.drawerState, this.cards, this.title, this.count, this.flag, this.lookup)),
            m,
            196614,
            26,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
