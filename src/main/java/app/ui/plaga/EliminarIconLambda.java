/*
 * Passes the x_2.a vector and the label "Eliminar" to v0_2.b, with the same arguments as
 * EliminarButtonLambda and EliminarItemLambda. Only the key differs: 1032745434, under which
 * RegistroPlagaComposables wraps INSTANCE.
 */
package app.ui.plaga;

import F9.p_2;

import G9.q_2;

import S.x_2;

import V.v0_2;

import Y.m_2;

import P.a_2;

import t9.B_2;

final class EliminarIconLambda extends q_2 implements p_2 {
    /**
     * Content reads no instance state, so this one shared object serves each caller.
     */
    public static final EliminarIconLambda INSTANCE = new EliminarIconLambda();

    EliminarIconLambda() {
        super(2);
    }

    public final void Content(m_2 composer, int changed) {
        if ((changed & 0xb) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1032745434, changed, -1,
                    "com.example.dev.appsofia.vista.gestion.plaga.ComposableSingletons$RegistroPlagaKt.lambda-6.<anonymous> (RegistroPlaga.kt:997)");
        }
        v0_2.b(x_2.a(a_2.b_2.a), "Eliminar", null, 0L, composer, 48, 12);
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
