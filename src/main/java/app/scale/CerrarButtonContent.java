/*
 * Holds one shared instance with no fields. Unless the skip check returns early, render passes
 * r_2.a(a_2.a.a()) and the text "Cerrar" to v0_2.b. WorkViewComposables hands INSTANCE to c_2.c,
 * and o is the untyped entry that forwards to render.
 */
package app.scale;

import F9.p_2;

import G9.q_2;

import P.a_2;

import S.r_2;

import V.v0_2;

import Y.m_2;

import t9.B_2;

final class CerrarButtonContent extends q_2 implements p_2 {
    public static final CerrarButtonContent INSTANCE = new CerrarButtonContent();

    CerrarButtonContent() {
        super(2);
    }

    public final void render(m_2 composer, int i) {
        // Skip when nothing changed and the composer allows skipping
        if ((i & 11) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1685704109, i, -1, "com.example.fieldapp.vista.gestion.labore_y_cosecha.ComposableSingletons$WorkViewKt.lambda-1.<anonymous> (WorkView.kt:150)");
        }
        v0_2.b(r_2.a(a_2.a.a()), "Cerrar", null, 0L, composer, 48, 12);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object o(Object composer, Object changed) {
        render((m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }
}
