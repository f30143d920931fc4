/*
 * Seeds the hectare state from the view model's total through setHectareas when invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class HectaresCoroutine(private val viewModel: OrdenAplicacionViewModel, private val hectareas: MutableState<Double?>) {

    fun invokeCoroutine(scope: CoroutineScope) {
        val total = viewModel.total
        // A null or 0.0 total leaves the state untouched, so a total of 0.0 keeps any earlier
        // hectare value.
        if (total != null && total != 0.0) {
            setHectareas(hectareas, viewModel.total)
        }
    }

}
