/*
 * Moves the displayed month by a signed count: it clones the current Calendar, adds the months and
 * stores the copy.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.runtime.MutableState
import java.util.Calendar
import kotlin.jvm.internal.Lambda

internal class MonthShiftAction(
    private val calendarState: MutableState<Calendar>,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(months: Int) {
        shiftMonth(months)
    }

    private fun shiftMonth(months: Int) {
        // The clone is needed because storing the same mutated object back would compare equal to
        // the current value and would not register as a new state.
        val calendar = CalendarAgendaContent.getCalendar(calendarState).clone() as Calendar
        // add carries over into the year, so month 11 plus 1 becomes month 0 of the next year.
        calendar.add(Calendar.MONTH, months)
        CalendarAgendaContent.setCalendar(calendarState, calendar)
    }
}
