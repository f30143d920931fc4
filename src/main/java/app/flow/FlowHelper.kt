/*
 * Runs f.a once, handing p the value from c() and returning that same value.
 */
package app.flow

import F1.a_2
import F1.d_2

object FlowHelper {
  suspend fun collectSingle(f: C1.f_2<d_2>, p: suspend (a_2) -> Unit): d_2 =
      f.a {
        val mutable = it.c()
        p(mutable)
        mutable
      }
}
