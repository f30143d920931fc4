/*
 * Wraps another C1.f_2, forwarding b as is and routing a's block through a collector that calls
 * f() on each result the block returns.
 */
package app.flow

import F1.a_2
import F1.d_2

class DelegatingFlow(private val delegate: C1.f_2<d_2>) : C1.f_2<d_2> {
  override suspend fun a(block: suspend (d_2) -> d_2): d_2 =
      delegate.a(DelegatingCollector(block))

  override fun b(): U9.c_2<d_2> = delegate.b()

  private class DelegatingCollector(private val block: suspend (d_2) -> d_2) :
      suspend (d_2) -> d_2 {
    override suspend operator fun invoke(current: d_2): d_2 {
      val item = block(current)
      (item as a_2).f()
      return item
    }
  }
}
