/*
 * Turns an index into a key by passing keys[index] to keyFunction. An index outside keys throws.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import F9.l_2
import G9.q_2

class ItemKeyLookup(
    private val keyFunction: l_2,
    private val keys: Array<out Any?>
) : l_2, q_2(1) {
    override fun i(o: Any?): Any? = getItemKey((o as Number).toInt())

    fun getItemKey(index: Int): Any? = keyFunction.i(keys[index])
}
