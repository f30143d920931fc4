/*
 * Reloads the shown month's tasks and calendar days each time the lifecycle owner resumes, as the
 * body of a disposable effect. invoke registers an observer on the owner's lifecycle and returns a
 * result whose dispose removes it, so the observer lives only as long as the effect. On ON_RESUME
 * it launches on the given scope and gets the day range for the current calendar from the view
 * model. It then writes the fetched tasks to tasksState and the loaded month to eventsState.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.calendar.CalendarDay
import app.calendar.CalendarViewModel
import app.data.DailyCalendarTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar

class LifecycleObserverEffect(
    private val owner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val viewModelHolder: Lazy<CalendarViewModel>,
    private val calendarState: MutableState<Calendar>,
    private val tasksState: MutableState<Array<DailyCalendarTask>>,
    private val eventsState: MutableState<Array<CalendarDay>>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                // Only ON_RESUME triggers a reload. addObserver replays events up to the owner's
                // current state, so an owner that is already resumed also reloads right after
                // registration.
                if (event == Lifecycle.Event.ON_RESUME) {
                    scope.launch {
                        val viewModel = viewModelHolder.value
                        val calendar = calendarState.value
                        val dayStart = viewModel.formatDay(calendar)
                        val dayEnd = viewModel.formatLastDay(calendar)

                        // If either bound cannot be formatted, nothing is fetched and both states
                        // keep their old values.
                        if (dayStart == null || dayEnd == null) {
                            return@launch
                        }

                        val todayTasks = viewModel.fetchTasks(dayStart, dayEnd)
                        // Both states take the fresh result, so a task edited elsewhere shows even
                        // when the count stays the same.
                        tasksState.value = todayTasks
                        val finalEvents = viewModel.loadMonthWithTasks(calendar)
                        eventsState.value = finalEvents
                    }
                }
            }
        }

        owner.lifecycle.addObserver(observer)

        return object : DisposableEffectResult {
            override fun dispose() {
                owner.lifecycle.removeObserver(observer)
            }
        }
    }
}
