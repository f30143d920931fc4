/*
 * Emits the inside of the "Desconectar" outlined button: an icon from S.r_2 with no description,
 * an X_2.a spacer from h_2.m(8), then the text. Its instance is wrapped by
 * BalanceVisualizerComposables under the key -831898135, which Content also passes to Q.
 */
package app.balance;

import A.V_2;
import A.X_2;

import G9.p_2;
import G9.q_2;

import S.r_2;

import V.O1_2;
import V.v0_2;

import Y.m_2;

import d1.h_2;

import t9.B_2;

final class DisconnectButtonLambda extends q_2 implements F9.q_2 {
    public static final DisconnectButtonLambda instance = new DisconnectButtonLambda();

    DisconnectButtonLambda() {
        super(3);
    }

    public final void Content(V_2 OutlinedButton, m_2 $composer, int $changed){
        p_2.g(OutlinedButton, "$this$OutlinedButton");
        // This returns early instead of using an else branch. When the masked bits equal 16 and
        // t() is true, z() runs and the Q/P pair below is never entered, so no P call is left
        // without its Q.
        if (($changed & 81) == 16 && $composer.t()) {
            $composer.z();
            return;
        }

        if (Y.p_2.H()) {
            Y.p_2.Q(-831898135, $changed, -1, "com.example.scaleapp.components.ComposableSingletons$BalanceVisualizerKt.lambda-4.<anonymous> (BalanceVisualizer.kt:834)");
        }

        v0_2.b(r_2.a(P.a_2.a.a()), null, null, 0L, $composer, 48, 12);
        X_2.a(androidx.compose.foundation.layout.r_2.v(androidx.compose.ui.d_2.a_5, h_2.m(8)), $composer, 6);
        O1_2.b("Desconectar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);

        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object p1, Object p2, Object p3) {
        this.Content((V_2)p1, (m_2)p2, ((Number)p3).intValue());

        return B_2.a;
    }
}
