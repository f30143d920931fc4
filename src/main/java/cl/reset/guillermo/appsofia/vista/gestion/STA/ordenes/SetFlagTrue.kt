/*
 * Wraps a flag as a no-argument callback that passes it, with true, to
 * OrdenSTAComposables.setClimaExpanded.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SetFlagTrue(val flag: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        OrdenSTAComposables.setClimaExpanded(flag, true)
    }
}
