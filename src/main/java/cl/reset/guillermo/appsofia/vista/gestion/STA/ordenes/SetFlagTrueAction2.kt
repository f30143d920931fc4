/*
 * Sets the info modal flag to true through setShowInfoModal on the held state.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SetFlagTrueAction2(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setShowInfoModal(state, true)
    }
}
