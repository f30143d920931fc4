/*
 * Wraps long state as a one-argument callback; invoking it or updateLocation writes the value
 * through setLocation.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState

internal class LongStateSetter(
    private val state: MutableState<Long>
) : (Long) -> Unit {
    fun updateLocation(value: Long) {
        setLocation(state, value)
    }

    override fun invoke(value: Long) {
        updateLocation(value)
    }
}
