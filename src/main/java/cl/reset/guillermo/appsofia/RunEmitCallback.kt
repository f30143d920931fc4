package cl.reset.guillermo.appsofia

import F9.a_2
import F9.l_2
import G9.q_2
import I.v_2
import t9.B_2

/**
 * The receiver argument is unused; every call just runs callback.
 */
internal class RunEmitCallback(private val callback: a_2) : q_2(1), l_2 {
    fun invokeCallback(receiver: v_2) {
        callback.e()
    }

    override fun i(o: Any?): Any {
        invokeCallback(o as v_2)
        return B_2.a
    }
}
