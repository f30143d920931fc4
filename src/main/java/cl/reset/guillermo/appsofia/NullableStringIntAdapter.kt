/*
 * Forwards a nullable String and a nullable Int to callback, turning a null string into an empty
 * one and a null Int into 1. For example, ("a", null) arrives as ("a", 1).
 */
package cl.reset.guillermo.appsofia

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class NullableStringIntAdapter(private val callback: Function2<Any?, Any?, Any?>) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    fun adaptStringInt(s: String?, o: Any?) {
        // A second argument that is neither null nor an Int fails the cast with
        // ClassCastException.
        val value: Int = (o as Int?)?.toInt() ?: 1
        callback.invoke(s ?: "", value)
    }

    override fun invoke(o: Any?, o1: Any?): Any {
        adaptStringInt(o as String?, o1)
        return Unit
    }
}
