/*
 * Adapts a day click into a no-argument callback that passes the bound day's number to onDayClick
 * when invoked.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import app.calendar.CalendarDay

internal class DayClick(
    val onDayClick: (dayNumber: Int) -> Unit,
    val day: CalendarDay,
) : Function0<Unit> {
    override fun invoke() = onDayClick(day.number)
}
