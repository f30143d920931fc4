/*
 * Expands the machinery dropdown by writing true to the given flag through
 * OrdenSTAComposables.setMaquinariaExpanded.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SetFlagTrueAction3(
    private val flag: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        applyTrue()
    }

    private fun applyTrue() {
        OrdenSTAComposables.setMaquinariaExpanded(flag, true)
    }
}
