/*
 * Passes the B_2.a vector, the label "Config" and a modifier built by r_2.r from w0_2.a.a() to
 * v0_2.b. Here o forwards its casts to Content, and RegistroPlagaComposables wraps INSTANCE under
 * key -1182343569, which Content also reports to Y.p_2.Q.
 */
package app.ui.plaga;

import F9.p_2;

import G9.q_2;

import S.B_2;

import V.v0_2;
import V.w0_2;

import Y.m_2;

import P.a_2;

import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.d_2;

final class ConfigButtonLambda extends q_2 implements p_2 {
    public static final ConfigButtonLambda INSTANCE = new ConfigButtonLambda();

    ConfigButtonLambda() {
        super(2);
    }

    public final void Content(m_2 composer, int changed) {
        if ((changed & 0xb) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(-1182343569, changed, -1,
                    "com.example.dev.appsofia.vista.gestion.plaga.ComposableSingletons$RegistroPlagaKt.lambda-8.<anonymous> (RegistroPlaga.kt:1081)");
        }
        v0_2.b(B_2.a(a_2.b_2.a), "Config", r_2.r(d_2.a_5, w0_2.a.a()), 0L, composer, 48, 8);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    /**
     * t9.B_2 is written in full because the S.B_2 import already takes the simple name B_2 in this
     * file.
     */
    @Override
    public Object o(Object first, Object second) {
        Content((m_2) first, ((Number) second).intValue());
        return t9.B_2.a;
    }
}
