package app.pointer

import E0.W_2
import E0.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Both the timeout value and the session are fixed at construction.
 */
private class DelayedResume(private val delayMillis: Long, private val session: W_2.a_2) {
  // Waits out the timeout, then fails the pending continuation of the session, if any.
  suspend operator fun invoke(scope: CoroutineScope) {
    // Together these wait delayMillis; for 0 or less, only the final 1 ms is waited.
    delay(delayMillis - 1)
    delay(1)
    W_2.a_2.n(session)?.resumeWith(Result.failure(r_2(delayMillis)))
  }
}
