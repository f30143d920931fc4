/*
 * A no-argument callback that hides the menu by writing false into the shared visible state
 * through MaquinariasModalContent.setVisible.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class CloseMenuAction(
    private val visible: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        applyFalse()
    }

    private fun applyFalse() {
        MaquinariasModalContent.setVisible(visible, false)
    }
}
