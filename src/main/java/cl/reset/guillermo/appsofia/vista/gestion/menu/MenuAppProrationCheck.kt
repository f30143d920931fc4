/*
 * Starts ProrationCheckCoroutine in the given scope, passing the MenuApp and the four states
 * through with chclState third. The launch happens only if chclState is true at call time.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchProrationCheck(
    scope: CoroutineScope,
    chclState: MutableState<Boolean>,
    context: MenuApp,
    chb1State: MutableState<Boolean>,
    chlState: MutableState<Boolean>,
    chlblPendienteState: MutableState<Boolean>,
) {
    // The flag is read once, here; if it is false nothing is launched, and later changes to it do
    // not start a launch.
    if (chclState.value) {
        scope.launch {
            ProrationCheckCoroutine(
                context,
                chb1State,
                chlState,
                chclState,
                chlblPendienteState,
            )
        }
    }
}
