/*
 * Reloads the task list each time the lifecycle reaches ON_RESUME and ignores every other event.
 * It clears the list first, then loads in the given scope.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.data.DailyCalendarTask
import harvest.HarvestCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar

/** Observa eventos de ciclo de vida y ejecuta la recarga en ON_RESUME. */
internal class ResumeObserver(
    private val scope: CoroutineScope,
    private val itemsState: MutableState<Array<DailyCalendarTask>?>,
    private val agenda: DetailsAgenda,
    private val category: HarvestCategory,
    private val dateState: MutableState<Calendar>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The list is cleared synchronously, so it is null before the new load starts; when
            // two loads overlap, whichever finishes last sets the list.
            itemsState.value = null
            scope.launch {
                ResumeLoadCoroutine(agenda, category, dateState, itemsState)
                    .runSuspend()
            }
        }
    }
}
