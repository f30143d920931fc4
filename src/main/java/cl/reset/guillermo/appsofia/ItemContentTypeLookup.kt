package cl.reset.guillermo.appsofia

import F9.l_2
import G9.q_2

internal class ItemContentTypeLookup(private val lookup: l_2, private val items: Array<Any?>) : q_2(1), l_2 {
    fun contentTypeAt(index: Int): Any? {
        // An index outside items throws ArrayIndexOutOfBoundsException before lookup runs.
        return lookup.i(items.get(index))
    }

    override fun i(o: Any?): Any? {
        return contentTypeAt((o as Number).toInt())
    }
}
