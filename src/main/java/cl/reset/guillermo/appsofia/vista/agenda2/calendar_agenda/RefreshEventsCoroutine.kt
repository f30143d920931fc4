/*
 * Loads the tasks and calendar days for the month in calendarState, as the body of a launched
 * effect, and holds a loading flag up meanwhile. invoke sets loading at once, then a child
 * coroutine waits half a second and gets the day range from the view model. It writes the fetched
 * tasks to tasksState and the month's days to eventsState, then clears loading.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.runtime.MutableState
import app.calendar.CalendarDay
import app.calendar.CalendarViewModel
import app.data.DailyCalendarTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

class RefreshEventsCoroutine(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val viewModelHolder: Lazy<CalendarViewModel>,
    private val calendarState: MutableState<Calendar>,
    private val tasksState: MutableState<Array<DailyCalendarTask>>,
    private val eventsState: MutableState<Array<CalendarDay>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(effectScope: CoroutineScope) {
        loading.value = true
        // Launched on effectScope, so a month change that restarts the effect cancels an earlier
        // fetch before it can write a stale month or clear loading.
        effectScope.launch {
            delay(500L)
            val viewModel = viewModelHolder.value

            val calendar = calendarState.value
            val dayStart = viewModel.formatDay(calendar)
            val dayEnd = viewModel.formatLastDay(calendar)

            // A missing bound ends the load with loading cleared and both states unchanged.
            if (dayStart == null || dayEnd == null) {
                loading.value = false
                return@launch
            }

            val todayTasks = viewModel.fetchTasks(dayStart, dayEnd)
            tasksState.value = todayTasks

            val finalEvents = viewModel.loadMonthWithTasks(calendar)
            eventsState.value = finalEvents

            loading.value = false
        }
    }
}
