/*
 * Holds one shared instance with no fields. Render passes j0_2.a(a_2.a.a()) and the text "Save" to
 * v0_2.b, and WorkViewComposables keeps it as saveButtonLambda. It matches CerrarButtonContent
 * except that j0_2.a replaces r_2.a and the text differs.
 */
package app.scale;

import F9.p_2;

import G9.q_2;

import P.a_2;

import S.j0_2;

import V.v0_2;

import Y.m_2;

import t9.B_2;

final class SaveButtonContent extends q_2 implements p_2 {
    public static final SaveButtonContent INSTANCE = new SaveButtonContent();

    SaveButtonContent() {
        super(2);
    }

    public final void render(m_2 composer, int i) {
        // Skip when nothing changed and the composer allows skipping
        if ((i & 11) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(-808725973, i, -1, "com.example.fieldapp.vista.gestion.labore_y_cosecha.ComposableSingletons$WorkViewKt.lambda-4.<anonymous> (WorkView.kt:280)");
        }
        v0_2.b(j0_2.a(a_2.a.a()), "Save", null, 0L, composer, 48, 12);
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
