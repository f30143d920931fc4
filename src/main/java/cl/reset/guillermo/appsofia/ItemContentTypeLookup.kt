/*
 * Maps a list index to lookup applied to the item at that index. invoke unboxes the index through
 * Number, and an index outside items throws ArrayIndexOutOfBoundsException.
 */
package cl.reset.guillermo.appsofia

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ItemContentTypeLookup(private val lookup: Function1<Any?, Any?>, private val items: Array<Any?>) : Lambda<Any?>(1), Function1<Any?, Any?> {
    fun contentTypeAt(index: Int): Any? {
        return lookup.invoke(items.get(index))
    }

    override fun invoke(o: Any?): Any? {
        return contentTypeAt((o as Number).toInt())
    }
}
