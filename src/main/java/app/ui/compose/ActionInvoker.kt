/*
 * Wraps a no-argument callback; invokeAction runs it on each call.
 */
package app.ui.compose

class ActionInvoker(private val action: () -> Unit) {
    fun invokeAction() = action()
}
