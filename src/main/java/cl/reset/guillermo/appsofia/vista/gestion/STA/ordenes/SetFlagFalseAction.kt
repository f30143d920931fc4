/*
 * Behaves like ResetFlagAction: each call sets the held identification modal flag to false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SetFlagFalseAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setIdentificacionModal(state, false)
    }
}
