/*
 * Stores a received task, or null, as the current item by passing it with the state to
 * AgendaContent.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.runtime.MutableState
import app.data.DailyCalendarTask

/** Guarda la tarea recibida en el estado. */
internal class ResultsConsumer(private val currentState: MutableState<DailyCalendarTask?>) {
    fun applyResults(task: DailyCalendarTask?) {
        AgendaContent.setCurrentItem(currentState, task)
    }
}
