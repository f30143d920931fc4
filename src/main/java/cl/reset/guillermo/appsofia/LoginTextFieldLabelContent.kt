/*
 * Holds one Login2.LoginInput and, when invoked through o, passes input.getLabel() to O1_2.b, with
 * the other arguments at zero or null and 131070 as the last mask.
 * LoginTextFieldPlaceholderContent has the same shape but uses getPlaceholder.
 */
package cl.reset.guillermo.appsofia

import F9.p_2
import G9.q_2
import V.O1_2
import Y.m_2
import t9.B_2

internal class LoginTextFieldLabelContent(private val input: Login2.LoginInput) : q_2(2), p_2 {
    fun drawLabel(composer: m_2, changed: Int) {
        // Returns after composer.z() only when changed masked with 0xB equals 2 and composer.t()
        // holds. For example, changed 2 gives 2 and may return, while changed 3 gives 3 and draws.
        if ((changed and 0xB) == 2 && composer.t()) {
            composer.z()
            return
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1261819289, changed, -1, "cl.reset.guillermo.appsofia.Login2.LoginTextField.<anonymous> (Login2.kt:560)")
        }
        O1_2.b(
            input.getLabel(),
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
        drawLabel(o as m_2, (o1 as Number).toInt())
        return B_2.a
    }
}
