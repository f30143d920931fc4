/*
 * Wraps a boolean flag as a callback; invoking it or dismiss sets the flag false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState

internal class ClearFlagAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    fun dismiss() {
        setRationaleShown(flag, false)
    }

    override fun invoke() {
        dismiss()
    }
}
