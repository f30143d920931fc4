/*
 * Fills a lazy list with one entry per tree. buildItems calls d on the scope with trees.size, a
 * key lookup and PlagaItemContent wrapped by c_2.c. The number -1043393750 is the same one
 * PlagaItemContent passes to p_2.Q.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import B.x_2

import F9.l_2

import G9.q_2

import g0.c_2

import t9.B_2

internal class PlagaLazyListContent(
    private val trees: Array<RegistroPlaga.Tree>,
    private val onSelected: l_2
) : l_2, q_2(1) {
    override fun i(o: Any?): Any? {
        buildItems(o as x_2)
        return B_2.a
    }

    fun buildItems(lazyListScope: x_2) {
        lazyListScope.apply {
            d(
                trees.size,
                null,
                ItemKeyLookup(NullKeyFunction, trees),
                c_2.c(
                    -1043393750,
                    true,
                    PlagaItemContent(trees, onSelected)
                )
            )
        }
    }
}
