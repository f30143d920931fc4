package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import java.util.Calendar
import kotlin.jvm.internal.Lambda

internal object FirstDayOfMonthSetter : Lambda<Unit>(1), Function1<Calendar, Unit> {
    override fun invoke(calendar: Calendar) {
        setFirstDayOfMonth(calendar)
    }

    private fun setFirstDayOfMonth(calendar: Calendar) {
        // Pinning DAY_OF_MONTH to day 1 keeps month shifts from clamping, e.g. January 31 plus one
        // month would become February 28.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
    }
}
