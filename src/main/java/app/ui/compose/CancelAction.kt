/*
 * Holds a cancel callback and runs it whenever invokeAction is called.
 */
package app.ui.compose

class CancelAction(private val onCancel: () -> Unit) {
    fun invokeAction() = onCancel()
}
