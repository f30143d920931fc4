/*
 * Draws one label item: the value from S.d_2.a(P.a_2.a.a()), the text "Bins" and a SizeKt.r
 * modifier go to v0_2.b. The shared INSTANCE is wrapped by ComposableSingletons.binsLabelLambda
 * with the key also passed to Y.p_2.Q.
 */
package app.composables;

import V.v0_2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import t9.B_2;

final class BinsLabelLambda extends G9.q_2 implements F9.p_2 {
    public static final BinsLabelLambda INSTANCE = new BinsLabelLambda();

    BinsLabelLambda() {
        super(2);
    }

    public final void renderContent(Y.m_2 composer, int i) {
        // Body runs unless i & 11 is 2 and composer.t() is true; i = 6 gives 2 and can skip, i = 7
        // gives 3 and draws.
        if ((i & 11) != 2 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(-1986096897, i, -1, "com.example.fieldapp.vista.composables.ComposableSingletons$WorkComposablesKt.lambda-13.<anonymous> (WorkComposables.kt:661)");
            }
            // Size is 14, while the date, workers, barracks and labor labels pass 15.
            v0_2.b(S.d_2.a(P.a_2.a.a()), "Bins", SizeKt.r(Modifier.Companion, d1.h_2.m(14)), 0L, composer, 432, 8);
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
