/*
 * Clears the task list and starts an asynchronous reload of it for the selected date and category.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.runtime.MutableState
import app.data.DailyCalendarTask
import harvest.HarvestCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar

/** Inicia la carga limpiando la lista. */
internal class ClearAndLoadAction(
    private val scope: CoroutineScope,
    private val itemsState: MutableState<Array<DailyCalendarTask>?>,
    private val category: HarvestCategory,
    private val dateState: MutableState<Calendar>
) {
    fun clearAndLoad() {
        // Items stay null from here until the launched load assigns its result; launch itself
        // returns at once.
        itemsState.value = null
        scope.launch {
            LoadResultsCoroutine(category, dateState, itemsState).runSuspend()
        }
    }
}
