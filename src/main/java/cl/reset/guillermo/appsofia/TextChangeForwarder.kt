/*
 * Passes each String given to i on to updateText of the held Login2.LoginInput, then returns
 * B_2.a.
 */
package cl.reset.guillermo.appsofia

import F9.l_2
import G9.q_2
import t9.B_2

internal class TextChangeForwarder(private val input: Login2.LoginInput) : q_2(1), l_2 {
    fun forwardText(text: String) {
        input.updateText(text)
    }

    override fun i(o: Any?): Any {
        forwardText(o as String)
        return B_2.a
    }
}
