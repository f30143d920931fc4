/*
 * Turns a day number into a call to DetailsAgenda.start. The month and year come from the shared
 * calendarState, so the day is read within whichever month the agenda currently shows. The state
 * is read when the action is invoked, not when it is built, so a remembered instance stays correct
 * after month shifts.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.runtime.MutableState
import cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda.DetailsAgenda
import java.util.Calendar
import kotlin.jvm.internal.Lambda

internal class DaySelectAction(
    private val agenda: CalendarAgenda,
    private val calendarState: MutableState<Calendar>,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(day: Int) {
        onDaySelected(day)
    }

    /**
     * Calendar.MONTH is zero-based (January is 0). It is passed unchanged, with the year and day,
     * to DetailsAgenda.start.
     */
    private fun onDaySelected(day: Int) {
        val month = CalendarAgendaContent.getCalendar(calendarState).get(Calendar.MONTH)
        val year = CalendarAgendaContent.getCalendar(calendarState).get(Calendar.YEAR)
        DetailsAgenda.start(this.agenda, day, month, year)
    }
}
