/*
 * Gives CalendarAgenda's helpers one place to read and replace the shown month's Calendar and to
 * get the lazily held view model as a CalendarViewModel.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.runtime.MutableState
import app.calendar.CalendarViewModel
import java.util.Calendar

/** CalendarAgenda's state holders as its helpers read and write them. */
internal object CalendarAgendaContent {
    fun getCalendar(state: MutableState<Calendar>): Calendar = state.value

    fun setCalendar(state: MutableState<Calendar>, calendar: Calendar) {
        state.value = calendar
    }

    /**
     * Reading value creates the model on first use. The cast throws ClassCastException if the Lazy
     * holds any other type.
     */
    fun getLookup(lookup: Lazy<*>): CalendarViewModel = lookup.value as CalendarViewModel
}
