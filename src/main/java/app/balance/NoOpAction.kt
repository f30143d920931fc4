/*
 * A single shared zero-argument function object whose calls return without doing anything.
 */
package app.balance

import kotlin.jvm.internal.Lambda

private object NoOpAction : Lambda<Unit>(
    arity = 0
), Function0<Unit> {

    fun noOp() {}

    override fun `invoke`() {
        noOp()
    }
}
