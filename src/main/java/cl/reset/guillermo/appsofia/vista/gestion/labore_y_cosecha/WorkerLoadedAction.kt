/*
 * Builds the callback that runs when a worker is loaded. If the route options enable auto-save, it
 * asks the view to change the worker, using the current category, distance, stops and saved work.
 * In every case it then stores the loaded worker in workerCajaState.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import V.A1_2
import androidx.compose.runtime.MutableState
import categories.HarvestCategory
import kotlinx.coroutines.CoroutineScope
import app.spray.Worker
import works.RouteOptions
import app.rendimiento.Work

fun workerLoadedAction(
    composeView: WorkView,
    scope: CoroutineScope,
    notifier: A1_2,
    workRouteOptionsState: MutableState<RouteOptions>,
    selectedCategoryState: MutableState<HarvestCategory?>,
    distanceInputState: MutableState<Double>,
    stopsState: MutableState<Int>,
    savedRouteState: MutableState<Work?>,
    binsState: MutableState<Int>,
    workerCajaState: MutableState<Worker?>,
): (Worker) -> Unit = { workerLoaded: Worker ->

    // Saves right away when the route options ask for it
    if (workRouteOptionsState.value.autoSave) {
        // This call reads workerCajaState's peers before the new worker is stored. The last two
        // lambdas are positional: an empty one, then one that bumps the bins count.
        composeView.requestWorkerChange(
            selectedCategory = selectedCategoryState.value,
            distanceInput = distanceInputState.value,
            numberOfStops = stopsState.value,
            savedRoute = savedRouteState.value,
            workerLoaded = workerLoaded,
            scope = scope,
            notifier = notifier,
            {},
            {
                // Each run of this lambda adds one to the bins count, so 5 becomes 6.
                binsState.value = binsState.value + 1
            }
        )
    }
   workerCajaState.value = workerLoaded

}
