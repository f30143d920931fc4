/*
 * Passes a w1_2 data value to B1_2.d with the s() and y() colours from G0_2.a's theme. Here h
 * casts three arguments into Content, and NuevoRegistroPlagaComposables wraps INSTANCE under key
 * 1710090625.
 */
package app.ui.plaga;

import G9.p_2;
import G9.q_2;

import V.B1_2;
import V.G0_2;
import V.w1_2;

import Y.m_2;

import t9.B_2;

final class NuevoRegistroItemLambda extends q_2 implements F9.q_2 {

    public static final NuevoRegistroItemLambda INSTANCE = new NuevoRegistroItemLambda();

    NuevoRegistroItemLambda() {
        super(3);
    }

    public final void Content(w1_2 data, m_2 composer, int changed) {
        p_2.g(data, "data");
        // When the low bits are unset, composer.T(data) adds 4 if true and 2 if false. Take
        // changed 16: with false it becomes 18, and 18 & 0x5b = 18 allows the z() exit. With true
        // it becomes 20, and 20 & 0x5b = 16, so it emits.
        if ((changed & 0xe) == 0) {
            changed |= composer.T(data) ? 4 : 2;
        }
        if ((changed & 0x5b) == 18 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1710090625, changed, -1,
                    "com.example.dev.appsofia.vista.gestion.plaga.ComposableSingletons$NuevoRegistroPlagaKt.lambda-1.<anonymous> (NuevoRegistroPlaga.kt:109)");
        }
        G0_2 theme = G0_2.a;
        int themeIndex = G0_2.b;
        // changed & 0xe forwards to B1_2.d the bits set for data above.
        B1_2.d(data, null, false, null, theme.a(composer, themeIndex).s(), theme.a(composer, themeIndex).y(), 0L, 0L, 0L, composer, changed & 0xe, 462);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object first, Object second, Object third) {
        Content((w1_2) first, (m_2) second, ((Number) third).intValue());
        return B_2.a;
    }
}
