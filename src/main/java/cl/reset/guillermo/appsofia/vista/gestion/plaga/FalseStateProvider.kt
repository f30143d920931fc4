/*
 * Factory that returns a new mutable state set to false on every call; INSTANCE shares the
 * provider, not the state.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class FalseStateProvider : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

    companion object {
        val INSTANCE: FalseStateProvider = FalseStateProvider()
    }
}
