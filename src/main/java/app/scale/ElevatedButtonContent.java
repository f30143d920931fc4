/*
 * Three-argument content for a V_2 scope. After the skip check it passes the fixed text "Cerrar
 * Bins con QR" to O1_2.b. WorkViewComposables stores it through c_2.c as elevatedButtonLambda.
 */
package app.scale;

import A.V_2;

import G9.p_2;
import G9.q_2;

import V.O1_2;

import Y.m_2;

import t9.B_2;

final class ElevatedButtonContent extends q_2 implements F9.q_2 {
    public static final ElevatedButtonContent INSTANCE = new ElevatedButtonContent();

    ElevatedButtonContent() {
        super(3);
    }

    public final void render(V_2 ElevatedButton, m_2 composer, int i) {
        p_2.g(ElevatedButton, "$this$ElevatedButton");
        // Skip when nothing changed and the composer allows skipping
        if ((i & 81) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(2073652211, i, -1, "com.example.fieldapp.vista.gestion.labore_y_cosecha.ComposableSingletons$WorkViewKt.lambda-3.<anonymous> (WorkView.kt:268)");
        }
        O1_2.b("Cerrar Bins con QR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object scope, Object composer, Object changed) {
        render((V_2) scope, (m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }
}
