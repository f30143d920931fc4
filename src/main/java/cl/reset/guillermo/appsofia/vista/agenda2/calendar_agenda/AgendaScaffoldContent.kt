/*
 * Supplies the main content shown beside the navigation drawer by calling ScreenComponents.Screen
 * with a top bar from AgendaScaffoldTopbar and a body from AgendaScreenContent. It holds no state
 * of its own. It splits the holders received from AgendaRootContent: the top bar gets
 * calendarState, scope and drawerState, and the body gets calendarState plus cards, title, count,
 * flag and the lazy lookup. Both children share calendarState, so a month shift made from the body
 * is the value the top bar compares against today's month.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.calendar.Card
import app.ui.compose.ScreenComponents
import java.util.Calendar
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

internal class AgendaScaffoldContent(
    private val agenda: CalendarAgenda,
    private val calendarState: MutableState<Calendar>,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val cards: MutableState<Array<Card>>,
    private val title: MutableState<String?>,
    private val count: MutableState<Int>,
    private val flag: MutableState<Boolean>,
    private val lookup: Lazy<*>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        renderScaffold(p1, p2)
    }

    private fun renderScaffold(m: Composer, i1: Int) {
        // Follows the same skip rule as the root. When the flags are unchanged and the composer is
        // skipping, the previous screen stays as it was.
        if ((i1 and 11) == 2 && m.skipping) {
            m.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1447252804,
                i1,
                -1,
                "cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda.CalendarAgenda.onCreate.<anonymous>.<anonymous>.<anonymous> (CalendarAgenda.kt:188)",
            )
        }
        // Only the first slot (the top bar) and the ninth slot (the body) of Screen receive
        // lambdas. The seven slots between them are passed as null.
        ScreenComponents.Screen(
            composableLambda(m, 513357181, true, AgendaScaffoldTopbar(this.agenda, this.calendarState, this.scope, this.drawerState)),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            composableLambda(m, -369840363, true, AgendaScreenContent(this.agenda, this.calendarState, this.cards, this.title, this.count, this.flag, this.lookup)),
            m,
            905969670,
            254,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
