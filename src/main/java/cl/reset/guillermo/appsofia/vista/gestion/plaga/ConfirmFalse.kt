/*
 * Zero-argument callback: every invoke delegates to confirmFalse, which sets the shared
 * notFinishOnDismiss state to false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState

internal class ConfirmFalse(private val notFinishOnDismiss: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        confirmFalse()
    }

    fun confirmFalse() {
        notFinishOnDismiss.value = false
    }
}
