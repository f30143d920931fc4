/*
 * Adapts a zero-argument callback to a one-argument function. invoke casts its argument to
 * KeyboardActionScope, ignores it, runs callback and returns Unit, so any other argument type
 * throws ClassCastException.
 */
package cl.reset.guillermo.appsofia

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.text.KeyboardActionScope

internal class RunEmitCallback(private val callback: Function0<Any?>) : Lambda<Any>(1), Function1<Any?, Any> {
    fun invokeCallback(receiver: KeyboardActionScope) {
        callback.invoke()
    }

    override fun invoke(o: Any?): Any {
        invokeCallback(o as KeyboardActionScope)
        return Unit
    }
}
