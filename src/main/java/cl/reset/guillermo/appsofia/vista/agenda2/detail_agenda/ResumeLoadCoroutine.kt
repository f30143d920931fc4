/*
 * Loads tasks for the category and selected date through the agenda's loadTasks and writes the
 * array into itemsState.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.runtime.MutableState
import app.data.DailyCalendarTask
import harvest.HarvestCategory
import java.util.Calendar

/** Carga las tareas en ON_RESUME y las publica en el estado. */
internal class ResumeLoadCoroutine(
    private val agenda: DetailsAgenda,
    private val category: HarvestCategory,
    private val dateState: MutableState<Calendar>,
    private val itemsState: MutableState<Array<DailyCalendarTask>?>
) {
    suspend fun runSuspend() {
        // This runs in the calling coroutine; there is no dispatcher switch here.
        val text = agenda.loadTasks(category, AgendaStateHelper.getDate(dateState))
        itemsState.value = text
    }
}
