/*
 * Builds the query text from the category and the current date, runs the task lookup on the IO
 * dispatcher, then stores the array in itemsState.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.runtime.MutableState
import app.data.DailyCalendarTask
import harvest.HarvestCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

/** Consulta las tareas en IO y las publica en el estado. */
internal class LoadResultsCoroutine(
    private val category: HarvestCategory,
    private val dateState: MutableState<Calendar>,
    private val itemsState: MutableState<Array<DailyCalendarTask>?>
) {
    suspend fun runSuspend() {
        val text = category.toQuery(AgendaStateHelper.getDate(dateState))
        val result = withContext(Dispatchers.IO) { TextParseCoroutine(text).runSuspend() }
        // This runs after withContext returns, so the state is written back on the caller's
        // dispatcher rather than on IO.
        itemsState.value = result
    }
}
