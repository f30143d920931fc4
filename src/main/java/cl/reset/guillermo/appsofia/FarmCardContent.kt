/*
 * Holds one Login2.Farm and, when invoked through h, passes farm.getName() to O1_2.b. It also
 * passes a modifier built from d_2.a_5 via r_2.h and o_2.i with h_2.m(16), and a value read from
 * G0_2. FarmItemContent creates one of these per row under the key -238489545, which is the same
 * key drawFarmCard gives to p_2.Q.
 */
package cl.reset.guillermo.appsofia

import A.i_2
import G9.q_2
import V.G0_2
import V.O1_2
import Y.m_2
import Y.p_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.ui.d_2
import d1.h_2
import t9.B_2

internal class FarmCardContent(private val farm: Login2.Farm) : q_2(3), F9.q_2 {
    fun drawFarmCard(card: i_2, composer: m_2, changed: Int) {
        // Returns after composer.z() only when changed masked with 0x51 is exactly 16 and
        // composer.t() holds. For changed 17 the mask gives 17, so the name is drawn.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.z()
            return
        }
        if (p_2.H()) {
            p_2.Q(-238489545, changed, -1, "cl.reset.guillermo.appsofia.Login2.ModalSelectionFarm.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Login2.kt:721)")
        }
        O1_2.b(
            farm.getName(),
            o_2.i(r_2.h(d_2.a_5, 0.0f, 1, null), h_2.m(16)),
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
            G0_2.a.c(composer, G0_2.b).a(),
            composer,
            48,
            0,
            65532
        )
        if (p_2.H()) {
            p_2.P()
        }
    }

    override fun h(o: Any?, o1: Any?, o2: Any?): Any {
        drawFarmCard(o as i_2, o1 as m_2, (o2 as Number).toInt())
        return B_2.a
    }
}
