/*
 * Holds a confirm callback and runs it whenever invokeAction is called.
 */
package app.ui.compose

class ConfirmAction(private val onConfirm: () -> Unit) {
    fun invokeAction() = onConfirm()
}
