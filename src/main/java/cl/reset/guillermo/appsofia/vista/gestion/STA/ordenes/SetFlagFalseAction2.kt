/*
 * Collapses the machinery dropdown by writing false to the given flag through
 * OrdenSTAComposables.setMaquinariaExpanded.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SetFlagFalseAction2(
    private val flag: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        applyFalse()
    }

    private fun applyFalse() {
        OrdenSTAComposables.setMaquinariaExpanded(flag, false)
    }
}
