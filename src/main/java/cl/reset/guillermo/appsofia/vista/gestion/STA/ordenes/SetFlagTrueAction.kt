/*
 * Raises the identification modal flag by passing true with the held state to
 * setIdentificacionModal.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SetFlagTrueAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setIdentificacionModal(state, true)
    }
}
