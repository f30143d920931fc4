package cl.reset.guillermo.appsofia

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Gives every list item no content type
internal object NoKeyProvider : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Returns null for every argument, including null, without inspecting it.
     */
    override fun invoke(o: Any?): Any? {
        return null
    }
}
