/*
 * Draws one row of the farm list. It takes the entry at the given index from the shared farms
 * array and wraps a SelectFarmOnClick that reports that farm to onSelect. It then passes a
 * FarmCardContent for the same farm to V.q_2.a. FarmLazyListBuilder registers one instance under
 * the key -1043393750, which drawFarmItem also passes to p_2.Q.
 */
package cl.reset.guillermo.appsofia

import B.c_2
import F9.l_2
import F9.r_2
import G9.q_2
import V.G0_2
import Y.m_2
import Y.p_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.ui.d_2
import d1.h_2
import t9.B_2

internal class FarmItemContent(private val farms: Array<Any?>, private val onSelect: l_2, private val index: Int) : q_2(4), r_2 {
    fun drawFarmItem(scope: c_2, i: Int, composer: m_2, changed: Int) {
        // Mark which inputs changed since the last composition
        var dirty: Int
        // Bits missing from changed are filled in from the composer: 4 if composer.T(scope) is
        // true, otherwise 2, and likewise 32 or 16 for the index via composer.i. Only when dirty
        // masked with 0x93 equals 146 (bits 0x02, 0x10 and 0x80) can the row return early.
        dirty = if ((changed and 6) == 0) changed or (if (composer.T(scope)) 4 else 2) else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.i(i)) 32 else 16)
        if ((dirty and 0x93) == 146 && composer.t()) {
            composer.z()
            return
        }
        if (p_2.H()) {
            p_2.Q(-1043393750, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:224)")
        }
        val farm = farms.get(i) as Login2.Farm
        val modifier = o_2.k(
            androidx.compose.foundation.layout.r_2.h(d_2.a_5, 0.0f, 1, null),
            0.0f,
            h_2.m(4),
            1,
            null
        )
        // Reuse the remembered click handler unless the callback or the farm changed
        val z = composer.T(onSelect) or composer.T(farm)
        var value: Any? = composer.f()
        // The stored value is compared by identity with m_2.a.a(), so a SelectFarmOnClick is
        // created and saved through composer.J on the first pass as well as whenever onSelect or
        // the farm changes.
        if (z || value === m_2.a.a()) {
            value = SelectFarmOnClick(onSelect, farm)
            composer.J(value)
        }
        V.q_2.a(
            androidx.compose.foundation.d_2.d(modifier, false, null, null, value as F9.a_2, 7, null),
            null,
            V.o_2.a.b(G0_2.a.a(composer, G0_2.b).R(), 0L, 0L, 0L, composer, V.o_2.b shl 12, 14),
            null,
            null,
            g0.c_2.b(composer, -238489545, true, FarmCardContent(farm)),
            composer,
            196608,
            26
        )
        if (p_2.H()) {
            p_2.P()
        }
    }

    override fun l(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any {
        drawFarmItem(o1 as c_2, (o2 as Number).toInt(), o3 as m_2, (o4 as Number).toInt())
        return B_2.a
    }
}
