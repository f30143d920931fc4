/*
 * Each invocation asks the held FocusRequester to request focus, passing FocusDirection.Down.
 */
package cl.reset.guillermo.appsofia

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester

class RequestFocusAction(
    private val focusRequester: FocusRequester
) : () -> Unit {
    fun requestFocus() {
        this.focusRequester.requestFocus(FocusDirection.Down)
    }

    override fun invoke() { requestFocus() }
}
