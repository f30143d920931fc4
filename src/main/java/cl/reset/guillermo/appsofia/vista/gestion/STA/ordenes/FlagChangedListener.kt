/*
 * Writes each visibility value it receives into the held state through setShowInfoModal.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class FlagChangedListener(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        setShowInfoModal(state, visible)
    }
}
