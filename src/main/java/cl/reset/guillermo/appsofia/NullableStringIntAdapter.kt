package cl.reset.guillermo.appsofia

import F9.p_2
import G9.q_2
import t9.B_2

internal class NullableStringIntAdapter(private val callback: p_2) : q_2(2), p_2 {
    fun adaptStringInt(s: String?, o: Any?) {
        // A null number becomes 1, and below a null string becomes empty.
        val value: Int = (o as Int?)?.toInt() ?: 1
        callback.o(s ?: "", value)
    }

    override fun o(o: Any?, o1: Any?): Any {
        adaptStringInt(o as String?, o1)
        return B_2.a
    }
}
