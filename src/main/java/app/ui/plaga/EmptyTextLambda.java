/*
 * Passes the A_2.a vector, the label "" and a 20-sized modifier from r_2.r to v0_2.b. Here o casts
 * its two arguments into Content, and RegistroPlagaComposables wraps INSTANCE under -1318985877,
 * the key Content reports to Y.p_2.Q.
 */
package app.ui.plaga;

import F9.p_2;

import G9.q_2;

import S.A_2;

import V.v0_2;

import Y.m_2;

import P.a_2;

import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.d_2;

import d1.h_2;

import t9.B_2;

final class EmptyTextLambda extends q_2 implements p_2 {
    public static final EmptyTextLambda INSTANCE = new EmptyTextLambda();

    EmptyTextLambda() {
        super(2);
    }

    public final void Content(m_2 composer, int changed) {
        // Exits early through composer.z() when changed & 0xb equals 2 and composer.t() holds;
        // changed = 3 gives 3, so it emits.
        if ((changed & 0xb) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(-1318985877, changed, -1,
                    "com.example.dev.appsofia.vista.gestion.plaga.ComposableSingletons$RegistroPlagaKt.lambda-7.<anonymous> (RegistroPlaga.kt:1064)");
        }
        v0_2.b(A_2.a(a_2.b_2.a), "", r_2.r(d_2.a_5, h_2.m(20)), 0L, composer, 432, 8);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object o(Object first, Object second) {
        Content((m_2) first, ((Number) second).intValue());
        return B_2.a;
    }
}
