/*
 * Renders the agenda's top bar through ScreenComponents.TopbarDefault, using the fixed title
 * "Agenda" and a row of content built by AgendaTopbarContent. The CalendarAgenda instance goes
 * straight to TopbarDefault. Only calendarState, scope and drawerState reach the row.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.compose.ScreenComponents
import java.util.Calendar
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

internal class AgendaScaffoldTopbar(
    private val agenda: CalendarAgenda,
    private val calendarState: MutableState<Calendar>,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        renderAgendaScaffold(p1, p2)
    }

    private fun renderAgendaScaffold(m: Composer, i: Int) {
        if ((i and 11) == 2 && m.skipping) {
            m.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                513357181,
                i,
                -1,
                "cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda.CalendarAgenda.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CalendarAgenda.kt:190)",
            )
        }
        // The title is a literal rather than a state value, so it does not change when the
        // displayed month changes.
        ScreenComponents.TopbarDefault(
            this.agenda,
            null,
            composableLambda(m, 1432460459, true, AgendaTopbarContent(this.calendarState, this.scope, this.drawerState)),
            "Agenda",
            null,
            m,
            200064,
            18,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
