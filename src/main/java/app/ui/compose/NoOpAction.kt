/*
 * Provides doNothing, a function with an empty body that returns Unit.
 */
package app.ui.compose

object NoOpAction {
    fun doNothing() {}
}
