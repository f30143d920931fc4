/*
 * Opens the details view for a hyphen-separated day-month-year date; a null date does nothing.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda.DetailsAgenda

internal class OpenDetailsAction(
    val date: String?,
    val agenda: CalendarAgenda,
) : Function0<Unit> {
    override fun invoke() {
        date?.let {
            val dateList = it.split("-")
            // Non-integer parts become 0; "05-03-2024" gives day 5 and year 2024, and show gets
            // month 2 since it is passed zero-based.
            val day = dateList[0].toIntOrNull() ?: 0
            val month = dateList[1].toIntOrNull() ?: 0
            val year = dateList[2].toIntOrNull() ?: 0
            DetailsAgenda.show(
                from = agenda,
                year = year,
                month = month - 1,
                day = day
            )
        }
    }
}
