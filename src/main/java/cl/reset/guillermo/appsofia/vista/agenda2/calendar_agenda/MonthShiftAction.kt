package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.runtime.MutableState
import java.util.Calendar
import kotlin.jvm.internal.Lambda

internal class MonthShiftAction(
    private val calendarState: MutableState<Calendar>,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        shiftMonth(p1)
    }

    /**
     * Assign a clone rather than mutating the held Calendar, since an in-place change would not
     * notify the state. add rolls the year: January shifted by -1 gives December of the prior
     * year.
     */
    private fun shiftMonth(i: Int) {
        val calendar = CalendarAgendaContent.getCalendar(calendarState).clone() as Calendar
        calendar.add(2, i)
        CalendarAgendaContent.setCalendar(calendarState, calendar)
    }
}
