/*
 * Renders the text "Cancelar" through O1_2.b as a three-parameter lambda whose first parameter is
 * the receiver checked under "$this$TextButton". ComposableSingletons.textButtonLambda wraps
 * INSTANCE with key 1767394544, the same value passed to Y.p_2.Q.
 */
package app.composables;

import A.V_2;

import V.O1_2;

import t9.B_2;

final class TextButtonLambda extends G9.q_2 implements F9.q_2 {
    public static final TextButtonLambda INSTANCE = new TextButtonLambda();

    TextButtonLambda() {
        super(3);
    }

    public final void renderContent(V_2 rowScope, Y.m_2 composer, int i) {
        G9.p_2.g(rowScope, "$this$TextButton");
        // i & 81 equal to 16 plus composer.t() true skips; e.g. i = 16 may skip, i = 18 gives 16
        // as well, while i = 17 draws.
        if ((i & 81) != 16 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(1767394544, i, -1, "com.example.fieldapp.vista.composables.ComposableSingletons$WorkComposablesKt.lambda-7.<anonymous> (WorkComposables.kt:461)");
            }
            O1_2.b("Cancelar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (Y.p_2.H()) {
                Y.p_2.P();
                return;
            }
            return;
        }
        composer.z();
    }

    @Override
    public Object h(Object p1, Object p2, Object p3) {
        // Each argument is cast to its expected type, and p3 must be a Number.
        renderContent((V_2) p1, (Y.m_2) p2, ((Number) p3).intValue());
        return B_2.a;
    }
}
