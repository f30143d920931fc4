package cl.reset.guillermo.appsofia

import F9.l_2
import F9.p_2
import G9.q_2
import t9.B_2

internal class StringPairCallback(private val callback: l_2) : q_2(2), p_2 {
    fun onStringChanged(s: String, o: Any?) {
        // The second argument is ignored; only the string reaches callback.
        callback.i(s)
    }

    override fun o(o: Any?, o1: Any?): Any {
        onStringChanged(o as String, o1)
        return B_2.a
    }
}
