/*
 * Forwards e to the wrapped action, drops whatever it returns, and always answers B_2.a.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import F9.a_2
import G9.q_2
import t9.B_2

internal class CallbackWrapperA(
    private val action: a_2
) : a_2, q_2(0) {
    override fun e(): Any? {
        runCallback()
        return B_2.a
    }

    fun runCallback() {
        action.e()
    }
}
