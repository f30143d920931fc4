/*
 * Builds the callback that saves a work result. When called, it reads the current route, distance,
 * stop count and route options and passes them to the view's save routine. It also passes two
 * callbacks: one shows an error and the other resets state after a successful save.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import V.A1_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import messages.showErrorMessage
import messages.showMessage
import results.Result
import app.spray.Worker
import works.RouteOptions
import app.rendimiento.Work

fun saveResultAction(
    composeView: WorkView,
    savedRouteState: MutableState<Work?>,
    distanceInputState: MutableState<Double>,
    numberOfStopsState: MutableState<Int>,
    workRouteOptionsState: MutableState<RouteOptions>,
    scope: CoroutineScope,
    notifier: A1_2,
    binsState: MutableState<Int>,
    workerCajaState: MutableState<Worker?>

    ) : (Result) -> Unit{

    // State values are read when the callback fires, not when it is built, so edits made after
    // creation are included.
    return { result: Result ->

        composeView.saveWorkResult(
            route = savedRouteState.value,
            distance = distanceInputState.value,
            numberOfStops = numberOfStopsState.value,
            result = result,
            pushWorkToDatabaseM = workRouteOptionsState.value.pushWorkToDatabase,
            pushWorkToApiM = workRouteOptionsState.value.pushWorkToApi,
            showErrorMessage = { message ->
                scope.launch {
                    // The message is shown from a coroutine launched in the given scope.
                    showErrorMessage(notifier, message)
                }
            },
            resetStateAfterSuccess = {

                binsState.value = binsState.value + 1
                workerCajaState.value = null
                scope.launch {
                    // This confirmation follows a bins count increase of one (3 becomes 4) and the
                    // clearing of the selected worker.
                    showMessage(notifier, "El bins ha sido cerrado correctamente")
                }

            }

        )
    }
}
