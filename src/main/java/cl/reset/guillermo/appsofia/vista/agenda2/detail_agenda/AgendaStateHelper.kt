package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.runtime.MutableState
import java.util.Calendar

/** DetailsAgenda's date state as its helpers read and write it. */
internal object AgendaStateHelper {
    fun readCalendar(state: MutableState<Calendar>): Calendar = state.value

    fun getDate(state: MutableState<Calendar>): Calendar = state.value

    fun setDate(state: MutableState<Calendar>, calendar: Calendar) {
        state.value = calendar
    }
}
