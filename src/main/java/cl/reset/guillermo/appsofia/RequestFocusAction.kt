package cl.reset.guillermo.appsofia

import androidx.compose.ui.focus.d_2
import q0.e_2

class RequestFocusAction(
    private val focusRequester: e_2
) : () -> Unit {
    /**
     * Keeps only the requester, so one instance can serve every trigger.
     */
    fun requestFocus() {
        this.focusRequester.l(d_2.b.a())
    }

    override fun invoke() { requestFocus() }
}
