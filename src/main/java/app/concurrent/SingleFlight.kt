package app.concurrent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import java.util.concurrent.atomic.AtomicReference

/**
 * Simple single-flight utility.
 *
 * - Stores the [Job] of the running operation and an arbitrary value in a slot.
 * - Ensures only one active operation per slot runs at a time.
 * - A new invocation cancels the previous operation and waits for it to finish before starting.
 */
object SingleFlight {
    /**
     * Slot holding the running job and an arbitrary value.
     * The slot is cleared after completion.
     */
    class Slot(
        val job: Job,
        val value: Any?,
    )

    /**
     * Create a fresh [AtomicReference] for a single-flight slot.
     */
    fun create() = AtomicReference<Slot?>(null)

    /**
     * Read the current value in the slot (if any).
     */
    fun AtomicReference<Slot?>.currentValue(): Any? = get()?.value

    /**
     * Run [block] with single-flight control.
     *
     * Behavior:
     * - Uses the Job of the current coroutine scope for this operation.
     * - Cancels the previous occupied slot's job (if any) and waits for it before starting.
     * - [create] is invoked to build the value for this operation.
     * - [block] runs while the slot holds this operation and can access the value via parameter.
     * - After completion (success or exception), clears the slot if it still points to this operation.
     *
     * The receiver is the slot reference.
     *
     * @param create Factory invoked with the operation's scope that returns the associated value.
     * @param block Action invoked while the slot is held, receiving the current value.
     *
     * @return the result of [block]
     */
    suspend fun AtomicReference<Slot?>.runSingleFlight(
        create: (CoroutineScope) -> Any?,
        block: suspend (Any?) -> Any?,
    ): Any? = coroutineScope {
        val slots = this@runSingleFlight
        // The value is built before the previous operation is cancelled, so create can run while
        // the old block is still active.
        val slot = Slot(
            job = coroutineContext.job,
            value = create(this)
        )

        // Publishing this slot before cancelling the old job means a concurrent caller cancels
        // this operation, not the older one.
        val previousSlot = slots.getAndSet(slot)
        // Waiting here keeps the old block from overlapping this one. The old block's
        // compareAndSet then fails, so it cannot clear this slot.
        previousSlot?.job?.cancelAndJoin()

        return@coroutineScope try {
            block(slot.value)
        } catch (throwable: Throwable) {
            // This only clears the slot if it still holds this operation, so it never removes a
            // newer caller's slot.
            slots.compareAndSet(slot, null)
            throw throwable
        }.also {
            slots.compareAndSet(slot, null)
        }
    }
}
