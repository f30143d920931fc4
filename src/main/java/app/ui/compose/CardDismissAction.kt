/*
 * Holds a dismiss callback and runs it whenever invokeAction is called.
 */
package app.ui.compose

class CardDismissAction(private val onDismiss: () -> Unit) {
    fun invokeAction() = onDismiss()
}
