/*
 * Forwards each throwable it is invoked with to session.M, unchanged.
 */
package app.pointer

import E0.W_2

private class FailureHandler(private val session: W_2.a_2) : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    session.M(e)
  }
}
