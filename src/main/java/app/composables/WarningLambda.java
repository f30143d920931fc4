/*
 * Draws a single item: the value from S.v0_2.a(P.a_2.a.a()), the text "Advertencia", a SizeKt.r
 * modifier of size 48 and a tint from the theme go to V.v0_2.b. ComposableSingletons.warningLambda
 * wraps INSTANCE under key 1659682932, matching Y.p_2.Q.
 */
package app.composables;

import S.v0_2;

import V.G0_2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import t9.B_2;

final class WarningLambda extends G9.q_2 implements F9.p_2 {
    public static final WarningLambda INSTANCE = new WarningLambda();

    WarningLambda() {
        super(2);
    }

    public final void renderContent(Y.m_2 composer, int i) {
        // i = 2 with composer.t() true is a skip case handled by composer.z(); i = 3 always draws.
        if ((i & 11) != 2 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(1659682932, i, -1, "com.example.fieldapp.vista.composables.ComposableSingletons$WorkComposablesKt.lambda-8.<anonymous> (WorkComposables.kt:378)");
            }
            y0.d_2 icon = v0_2.a(P.a_2.a.a());
            // The tint comes from G0_2.a.a(composer, G0_2.b).s(), unlike the label lambdas, which
            // pass 0L.
            long tint = G0_2.a.a(composer, G0_2.b).s();
            // Fully qualified because the import S.v0_2 already takes the simple name v0_2.
            V.v0_2.b(icon, "Advertencia", SizeKt.r(Modifier.Companion, d1.h_2.m(48)), tint, composer, 432, 0);
            if (Y.p_2.H()) {
                Y.p_2.P();
                return;
            }
            return;
        }
        composer.z();
    }

    @Override
    public Object o(Object p1, Object p2) {
        renderContent((Y.m_2) p1, ((Number) p2).intValue());
        return B_2.a;
    }
}
