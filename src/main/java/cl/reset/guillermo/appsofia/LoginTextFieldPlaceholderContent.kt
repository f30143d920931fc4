/*
 * Passes input.getPlaceholder() of the held Login2.LoginInput to O1_2.b when invoked through o. It
 * matches LoginTextFieldLabelContent except for the text and the key 1963753882 given to p_2.Q.
 */
package cl.reset.guillermo.appsofia

import F9.p_2
import G9.q_2
import V.O1_2
import Y.m_2
import t9.B_2

internal class LoginTextFieldPlaceholderContent(private val input: Login2.LoginInput) : q_2(2), p_2 {
    fun drawPlaceholder(composer: m_2, changed: Int) {
        // The early return needs changed masked with 0xB to equal 2 and composer.t() to hold. For
        // changed 10, the mask gives 10, so the placeholder is drawn.
        if ((changed and 0xB) == 2 && composer.t()) {
            composer.z()
            return
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1963753882, changed, -1, "cl.reset.guillermo.appsofia.Login2.LoginTextField.<anonymous> (Login2.kt:561)")
        }
        O1_2.b(
            input.getPlaceholder(),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            131070
        )
        if (Y.p_2.H()) {
            Y.p_2.P()
        }
    }

    override fun o(o: Any?, o1: Any?): Any {
        drawPlaceholder(o as m_2, (o1 as Number).toInt())
        return B_2.a
    }
}
