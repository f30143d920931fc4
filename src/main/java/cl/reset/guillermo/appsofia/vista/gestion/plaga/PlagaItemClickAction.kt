/*
 * Zero-argument action bound to one tree. e passes tree.id to onSelected, so the reported id is
 * fixed when the action is built.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import F9.a_2
import F9.l_2
import G9.q_2
import t9.B_2

internal class PlagaItemClickAction(
    private val onSelected: l_2,
    private val tree: RegistroPlaga.Tree
) : a_2, q_2(0) {
    override fun e(): Any? {
        invokeWithItemId()
        return B_2.a
    }

    fun invokeWithItemId() {
        onSelected.i(tree.id)
    }
}
