/*
 * Draws one label item: the value from S.k_2.a(P.a_2.a.a()), the text "Fecha" and a SizeKt.r
 * modifier of size 15 go to v0_2.b. ComposableSingletons.dateLabelLambda wraps INSTANCE with key
 * -23965758, matching the Y.p_2.Q call.
 */
package app.composables;

import V.v0_2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import t9.B_2;

final class DateLabelLambda extends G9.q_2 implements F9.p_2 {
    public static final DateLabelLambda INSTANCE = new DateLabelLambda();

    DateLabelLambda() {
        super(2);
    }

    public final void renderContent(Y.m_2 composer, int i) {
        // With i = 2, i & 11 is 2, and composer.t() then decides between skipping via composer.z()
        // and drawing.
        if ((i & 11) != 2 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(-23965758, i, -1, "com.example.fieldapp.vista.composables.ComposableSingletons$WorkComposablesKt.lambda-3.<anonymous> (WorkComposables.kt:268)");
            }
            v0_2.b(S.k_2.a(P.a_2.a.a()), "Fecha", SizeKt.r(Modifier.Companion, d1.h_2.m(15)), 0L, composer, 432, 8);
            // P() runs only when H() is true again here, pairing it with the earlier Q() call.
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
