/*
 * Passes the B_2.a vector and the label "Editar" to v0_2.b. Here o casts its two arguments into
 * Content, and RegistroPlagaComposables wraps INSTANCE under 291552701, the same key Content
 * reports to Y.p_2.Q.
 */
package app.ui.plaga;

import F9.p_2;

import G9.q_2;

import S.B_2;

import V.v0_2;

import Y.m_2;

import P.a_2;

final class EditarButtonLambda extends q_2 implements p_2 {
    public static final EditarButtonLambda INSTANCE = new EditarButtonLambda();

    EditarButtonLambda() {
        super(2);
    }

    public final void Content(m_2 composer, int changed) {
        if ((changed & 0xb) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(291552701, changed, -1,
                    "com.example.dev.appsofia.vista.gestion.plaga.ComposableSingletons$RegistroPlagaKt.lambda-2.<anonymous> (RegistroPlaga.kt:286)");
        }
        v0_2.b(B_2.a(a_2.b_2.a), "Editar", null, 0L, composer, 48, 12);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    /**
     * The return names t9.B_2 in full, since the S.B_2 import already claims B_2 here.
     */
    @Override
    public Object o(Object first, Object second) {
        Content((m_2) first, ((Number) second).intValue());
        return t9.B_2.a;
    }
}
