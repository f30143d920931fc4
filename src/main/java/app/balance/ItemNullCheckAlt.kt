/*
 * Another shared one-argument function object that takes a string and returns Unit without using
 * it.
 */
package app.balance

import kotlin.jvm.internal.Lambda

private object ItemNullCheckAlt : Lambda<Unit>(
    arity = 1
), Function1<String, Unit> {

    fun checkItem(item: String) {}

    override fun `invoke`(item: String) {
        checkItem(item)
    }
}
