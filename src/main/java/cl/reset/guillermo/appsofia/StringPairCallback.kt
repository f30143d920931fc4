/*
 * Adapts a one-argument callback to two arguments. The first must be a String and is forwarded,
 * the second is ignored, and invoke returns Unit.
 */
package cl.reset.guillermo.appsofia

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class StringPairCallback(private val callback: Function1<Any?, Any?>) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    fun onStringChanged(s: String, o: Any?) {
        callback.invoke(s)
    }

    override fun invoke(o: Any?, o1: Any?): Any {
        onStringChanged(o as String, o1)
        return Unit
    }
}
