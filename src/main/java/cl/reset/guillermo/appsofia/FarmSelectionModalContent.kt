/*
 * Builds the body of the farm selection modal. On invoke it calls b_2.a with a modifier from
 * d_2.a_5 through r_2.h and o_2.i using h_2.m(8), along with a FarmLazyListBuilder. Farms,
 * onSelect and index pass from FarmLazyListBuilder to FarmItemContent and FarmCardContent. As a
 * result, onSelect receives the Login2.Farm of whichever row's SelectFarmOnClick runs.
 */
package cl.reset.guillermo.appsofia

import A.i_2
import B.b_2
import F9.l_2
import G9.q_2
import Y.m_2
import Y.p_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.ui.d_2
import d1.h_2
import t9.B_2

internal class FarmSelectionModalContent(private val farms: Array<Login2.Farm>?, private val onSelect: l_2, private val index: Int) : q_2(3), F9.q_2 {
    fun drawSelectionModal(modal: i_2, composer: m_2, changed: Int) {
        // Uses the same skip test as FarmCardContent: it returns after composer.z() only when
        // changed masked with 0x51 equals 16 and composer.t() holds.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.z()
            return
        }
        if (p_2.H()) {
            p_2.Q(1836582582, changed, -1, "cl.reset.guillermo.appsofia.Login2.ModalSelectionFarm.<anonymous> (Login2.kt:706)")
        }
        b_2.a(
            o_2.i(
                r_2.h(d_2.a_5, 0.0f, 1, null),
                h_2.m(8)
            ),
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            FarmLazyListBuilder(farms, onSelect, index),
            composer,
            6,
            254
        )
        if (p_2.H()) {
            p_2.P()
        }
    }

    override fun h(o: Any?, o1: Any?, o2: Any?): Any {
        drawSelectionModal(o as i_2, o1 as m_2, (o2 as Number).toInt())
        return B_2.a
    }
}
