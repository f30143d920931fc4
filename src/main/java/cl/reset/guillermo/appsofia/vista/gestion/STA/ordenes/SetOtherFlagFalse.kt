/*
 * Wraps a flag as a no-argument callback that passes it, with false, to
 * OrdenSTAComposables.setObservacionExpanded.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SetOtherFlagFalse(val otherFlag: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        OrdenSTAComposables.setObservacionExpanded(otherFlag, false)
    }
}
