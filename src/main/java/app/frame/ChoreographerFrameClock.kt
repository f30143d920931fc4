/*
 * Adapts the main thread's Choreographer into a Compose frame clock: each withFrameNanos call
 * posts one frame callback and suspends until that frame arrives.
 */
package app.frame

import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

object ChoreographerFrameClock : MonotonicFrameClock {

    /**
     * Fetched on the main dispatcher because Choreographer.getInstance is per-thread, so frame
     * callbacks run on the main looper.
     */
    private val choreographer: Choreographer =
        runBlocking(Dispatchers.Main.immediate) { Choreographer.getInstance() }

    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R =
        suspendCancellableCoroutine { cont ->

            val frameCallback = Choreographer.FrameCallback { frameTimeNanos ->
                cont.resumeWith(runCatching { onFrame(frameTimeNanos) })
            }

            choreographer.postFrameCallback(frameCallback)
            cont.invokeOnCancellation { choreographer.removeFrameCallback(frameCallback) }
        }
}
