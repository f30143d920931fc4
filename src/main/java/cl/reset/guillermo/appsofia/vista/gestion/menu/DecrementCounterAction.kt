/*
 * Lowers the shared counter by one on each call, with no lower bound.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState

internal class DecrementCounterAction(private val state: MutableState<Int>) {

    operator fun invoke() {
        state.value--
    }
}
