/*
 * Adapts a no-argument callback into a keyboard-action handler: invoking it with any
 * KeyboardActionScope ignores the scope and runs onDismiss.
 */
package cl.reset.guillermo.appsofia

import androidx.compose.foundation.text.KeyboardActionScope

class DismissOnClick(
    private val onDismiss: () -> Unit
) : Function1<KeyboardActionScope, Unit> {
    fun dismiss(receiver: KeyboardActionScope) {
        onDismiss()
    }

    override fun invoke(receiver: KeyboardActionScope) { dismiss(receiver) }
}
