/*
 * Renders the text "Cerrar Trabajo" through O1_2.b, adding W0.p_2.y.a() as the sixth argument and
 * the style from G0_2.a.c(composer, G0_2.b).i(). ComposableSingletons.closeWorkLambda wraps
 * INSTANCE with key -422868427, matching the Y.p_2.Q call.
 */
package app.composables;

import V.G0_2;
import V.O1_2;

import t9.B_2;

final class CloseWorkLambda extends G9.q_2 implements F9.p_2 {
    public static final CloseWorkLambda INSTANCE = new CloseWorkLambda();

    CloseWorkLambda() {
        super(2);
    }

    public final void renderContent(Y.m_2 composer, int i) {
        // i = 2 with composer.t() true skips to composer.z(); any i whose i & 11 is not 2 always
        // draws.
        if ((i & 11) != 2 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(-422868427, i, -1, "com.example.fieldapp.vista.composables.ComposableSingletons$WorkComposablesKt.lambda-9.<anonymous> (WorkComposables.kt:386)");
            }
            // Same text as ButtonLambda, but this call also passes a style and a sixth argument
            // that ButtonLambda leaves null.
            O1_2.b("Cerrar Trabajo", null, 0L, 0L, null, W0.p_2.y.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, G0_2.a.c(composer, G0_2.b).i(), composer, 196614, 0, 65502);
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
