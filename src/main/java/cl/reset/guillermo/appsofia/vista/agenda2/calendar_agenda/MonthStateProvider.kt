/*
 * Builds the initial calendar state by calling DateUtils.dateIn with the resolved lookup value and
 * FirstDayOfMonthSetter as its block. It then wraps the resulting Calendar, which is pinned to day
 * 1, in a new MutableState.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.calendar.DateUtils
import java.util.Calendar
import kotlin.jvm.internal.Lambda

internal class MonthStateProvider(private val lookup: Lazy<*>) : Lambda<MutableState<Calendar>>(0), Function0<MutableState<Calendar>> {
    override fun invoke(): MutableState<Calendar> =
        mutableStateOf(DateUtils.dateIn(CalendarAgendaContent.getLookup(this.lookup), block = FirstDayOfMonthSetter))
}
