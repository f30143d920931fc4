/*
 * Holds one shared instance with no fields. Unless the skip check returns early, render passes
 * r_2.a(a_2.a.a()), the text from g_2.a(2131886907, composer, 0), layout r_2.r(d_2.a_5, h_2.m(20))
 * and x0_2.b.h() to v0_2.b. QrBinsComposables holds it as iconLabelLambda.
 */
package app.scale;

import F9.p_2;

import G9.q_2;

import N0.g_2;

import P.a_2;

import S.r_2;

import V.v0_2;

import Y.m_2;

import androidx.compose.ui.d_2;

import d1.h_2;

import s0.x0_2;

import t9.B_2;

final class IconLabelContent extends q_2 implements p_2 {
    public static final IconLabelContent INSTANCE = new IconLabelContent();

    IconLabelContent() {
        super(2);
    }

    public final void render(m_2 composer, int i) {
        // Skip when nothing changed and the composer allows skipping
        if ((i & 11) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(665481964, i, -1, "com.example.fieldapp.vista.gestion.labore_y_cosecha.ComposableSingletons$QrBinsOtraCantidadTrabajadorKt.lambda-8.<anonymous> (QrBinsOtraCantidadTrabajador.kt:497)");
        }
        // The layout r_2 is written out in full because the simple name r_2 already refers to the
        // imported S.r_2 used in the first argument.
        v0_2.b(r_2.a(a_2.a.a()), g_2.a(2131886907, composer, 0), androidx.compose.foundation.layout.r_2.r(d_2.a_5, h_2.m(20)), x0_2.b.h(), composer, 3456, 0);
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
