/*
 * When invoked through o, calls login.LoginScreen with the held LoginNavigator and the enabled
 * flag, passing LoginNavigator.$stable combined with 0x30 as the last argument.
 */
package cl.reset.guillermo.appsofia

import F9.p_2
import G9.q_2
import Y.m_2
import t9.B_2

internal class OnCreateContent(private val login: Login2, private val argument: LoginNavigator, private val enabled: Boolean) : q_2(2), p_2 {
    fun drawOnCreateContent(composer: m_2, changed: Int) {
        // Skips the LoginScreen call after composer.z() when changed masked with 0xB equals 2 and
        // composer.t() holds.
        if ((changed and 0xB) == 2 && composer.t()) {
            composer.z()
            return
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1864557694, changed, -1, "cl.reset.guillermo.appsofia.Login2.onCreate.<anonymous>.<anonymous> (Login2.kt:185)")
        }
        login.LoginScreen(argument, enabled, composer, LoginNavigator.`$stable` or 0x30)
        if (Y.p_2.H()) {
            Y.p_2.P()
        }
    }

    override fun o(o: Any?, o1: Any?): Any {
        drawOnCreateContent(o as m_2, (o1 as Number).toInt())
        return B_2.a
    }
}
