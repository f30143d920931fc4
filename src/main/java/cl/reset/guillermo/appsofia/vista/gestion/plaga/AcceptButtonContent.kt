/*
 * Supplies the three-argument content that draws the accept label. h casts its arguments, calls
 * drawAcceptLabel and returns B_2.a. drawAcceptLabel passes the text from plaga.getString to
 * O1_2.b, with p_2.Q and p_2.P around it when p_2.H() holds.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import A.V_2

import G9.q_2

import V.O1_2

import Y.m_2
import Y.p_2

import t9.B_2

internal class AcceptButtonContent(
    private val plaga: RegistroPlaga
) : F9.q_2, q_2(3) {
    override fun h(o: Any?, o1: Any?, o2: Any?): Any? {
        drawAcceptLabel(o as V_2, o1 as m_2, (o2 as Number).toInt())
        return B_2.a
    }

    fun drawAcceptLabel(textButtonScope: V_2, composer: m_2, changed: Int) {
        // Mask 0x51 keeps bits 0x01, 0x10 and 0x40, so this branch is taken only when just 0x10 is
        // left. For example, changed 0x10 qualifies, while 0x11 or 0x50 does not. composer.t()
        // must also be true; otherwise the label is drawn.
        if ((changed and 0x51) == 0x10 && composer.t()) {
            composer.z()
        } else {
            if (p_2.H())
                p_2.Q(
                    393162601, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.plaga.RegistroPlaga.TopPanel.<anonymous>.<anonymous>.<anonymous> (RegistroPlaga.kt:418)"
                )
            O1_2.b(
                plaga.getString(2131886084),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
            // Pairs with the p_2.Q call above, under the same p_2.H() check.
            if (p_2.H()) p_2.P()
        }
    }
}
