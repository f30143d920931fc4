/*
 * Renders the text "Cerrar Trabajo" through O1_2.b as a three-parameter lambda whose first
 * parameter is the receiver checked under the name "$this$Button".
 * ComposableSingletons.buttonLambda wraps INSTANCE with key -997551327, the same key sent to
 * Y.p_2.Q.
 */
package app.composables;

import A.V_2;

import V.O1_2;

import t9.B_2;

final class ButtonLambda extends G9.q_2 implements F9.q_2 {
    public static final ButtonLambda INSTANCE = new ButtonLambda();

    ButtonLambda() {
        super(3);
    }

    public final void renderContent(V_2 rowScope, Y.m_2 composer, int i) {
        G9.p_2.g(rowScope, "$this$Button");
        // Three-parameter lambdas test i & 81 against 16: i = 16 gives 16 and may skip when
        // composer.t() is true, i = 17 gives 17 and draws.
        if ((i & 81) != 16 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(-997551327, i, -1, "com.example.fieldapp.vista.composables.ComposableSingletons$WorkComposablesKt.lambda-6.<anonymous> (WorkComposables.kt:456)");
            }
            O1_2.b("Cerrar Trabajo", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
        // All three arguments are cast, so a wrong type in any position throws ClassCastException.
        renderContent((V_2) p1, (Y.m_2) p2, ((Number) p3).intValue());
        return B_2.a;
    }
}
