/*
 * Builds the screen composable. ScreenFrame.Content gets the view and a content lambda, and that
 * lambda renders WorkViewBody with the scope, states and notifier given here.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import V.A1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import screen.ScreenFrame
import app.spray.Worker
import app.rendimiento.Work

fun workViewScreen(
    composeView: WorkView,
    scope: CoroutineScope,
    workerState: MutableState<Double>,
    cajaState: MutableState<Worker?>,
    routeState: MutableState<Work?>,
    notifier: A1_2
) = @Composable {
    // composeView goes only to the frame. The body gets the other arguments in their declared
    // order.
    ScreenFrame.Content(
        composeView = composeView,

        contentLambda = {
            WorkViewBody(
                scope,
                workerState,
                cajaState,
                routeState,
                notifier
            )
        }
    )
}
