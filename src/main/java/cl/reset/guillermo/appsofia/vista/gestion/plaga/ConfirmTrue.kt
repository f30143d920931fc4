/*
 * Counterpart of ConfirmFalse: every invoke delegates to confirmTrue, which sets the shared
 * notFinishOnDismiss state to true.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState

internal class ConfirmTrue(private val notFinishOnDismiss: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        confirmTrue()
    }

    fun confirmTrue() {
        notFinishOnDismiss.value = true
    }
}
