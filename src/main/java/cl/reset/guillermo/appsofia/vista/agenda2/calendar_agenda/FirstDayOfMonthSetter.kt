package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import java.util.Calendar
import kotlin.jvm.internal.Lambda

internal object FirstDayOfMonthSetter : Lambda<Unit>(1), Function1<Calendar, Unit> {
    override fun invoke(p1: Calendar) {
        setFirstDayOfMonth(p1)
    }

    private fun setFirstDayOfMonth(calendar: Calendar) {
        // Field 5 is DAY_OF_MONTH. Pinning it to day 1 keeps month shifts from clamping, e.g.
        // January 31 plus one month would become February 28.
        calendar.set(5, 1)
    }
}
