package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.runtime.MutableState
import cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda.DetailsAgenda
import java.util.Calendar
import kotlin.jvm.internal.Lambda

internal class DaySelectAction(
    private val agenda: CalendarAgenda,
    private val calendarState: MutableState<Calendar>,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        onDaySelected(p1)
    }

    /**
     * Field 2 is Calendar.MONTH, which is zero-based (January is 0). It is passed unchanged, with
     * the year and day i, to DetailsAgenda.start.
     */
    private fun onDaySelected(i: Int) {
        val month = CalendarAgendaContent.getCalendar(calendarState).get(2)
        val year = CalendarAgendaContent.getCalendar(calendarState).get(1)
        DetailsAgenda.start(this.agenda, i, month, year)
    }
}
