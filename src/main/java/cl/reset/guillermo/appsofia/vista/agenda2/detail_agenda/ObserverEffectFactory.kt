/*
 * Connects a Compose DisposableEffect to the activity lifecycle. Each call registers a new
 * ResumeObserver, which reloads tasks on resume, and returns the effect result that unregisters
 * it.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.data.DailyCalendarTask
import harvest.HarvestCategory
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar

/** Crea el observer y devuelve el DisposableEffectResult de remoción. */
internal class ObserverEffectFactory(
    private val owner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val itemsState: MutableState<Array<DailyCalendarTask>?>,
    private val agenda: DetailsAgenda,
    private val category: HarvestCategory,
    private val dateState: MutableState<Calendar>
) {
    fun onDisposableEffect(effectScope: DisposableEffectScope): DisposableEffectResult {
        val observer = ResumeObserver(scope, itemsState, agenda, category, dateState)
        // If the owner is already resumed, the lifecycle replays the events up to its current
        // state, so ON_RESUME and a reload follow at once.
        owner.lifecycle.addObserver(observer)
        return DisposeObserverEffect(owner, observer)
    }
}
