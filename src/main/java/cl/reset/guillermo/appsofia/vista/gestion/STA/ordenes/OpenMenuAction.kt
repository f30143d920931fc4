/*
 * A no-argument callback that shows the menu by writing true into the shared visible state through
 * MaquinariasModalContent.setVisible.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class OpenMenuAction(
    private val visible: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        applyTrue()
    }

    private fun applyTrue() {
        MaquinariasModalContent.setVisible(visible, true)
    }
}
