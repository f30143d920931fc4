/*
 * One-argument function that ignores its argument and always returns null.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import F9.l_2
import G9.q_2

object NullKeyFunction : l_2, q_2(1) {
    override fun i(o: Any?): Void? = null
}
