/*
 * Clears the confirmed flag and then the expanded flag through MaquinariasModalContent's setters.
 * Unlike LoadItemStateAction, it sends nothing to the view model.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ResetFlagsAction(
    private val confirmado: MutableState<Boolean>,
    private val expandido: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        resetFlags()
    }

    private fun resetFlags() {
        MaquinariasModalContent.setConfirmado(confirmado, false)
        MaquinariasModalContent.setExpandido(expandido, false)
    }
}
