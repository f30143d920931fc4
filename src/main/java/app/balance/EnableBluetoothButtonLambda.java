/*
 * Emits the inside of the button reading "Activar Bluetooth": an icon from S.h_2 with no
 * description, an X_2.a spacer from h_2.m(8), and the text, in that order. h casts its three
 * untyped arguments to V_2, the composer and int before calling Content.
 */
package app.balance;

import A.V_2;
import A.X_2;

import G9.p_2;
import G9.q_2;

import S.h_2;

import V.O1_2;
import V.v0_2;

import Y.m_2;

import androidx.compose.foundation.layout.r_2;

import t9.B_2;

final class EnableBluetoothButtonLambda extends q_2 implements F9.q_2 {
    public static final EnableBluetoothButtonLambda instance = new EnableBluetoothButtonLambda();

    EnableBluetoothButtonLambda() {
        super(3);
    }

    public final void Content(V_2 Button, m_2 $composer, int $changed) {
        p_2.g(Button, "$this$Button");

        if (($changed & 81) == 16 && $composer.t()) {
            $composer.z();
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(1299948804, $changed, -1, "com.example.scaleapp.components.ComposableSingletons$BalanceVisualizerKt.lambda-2.<anonymous> (BalanceVisualizer.kt:527)");
            }

            v0_2.b(h_2.a(P.a_2.a.a()), null, null, 0L, $composer, 48, 12);
            // d1.h_2 is written out in full because the simple name h_2 already refers to the
            // imported S.h_2, whose a method supplies the icon above.
            X_2.a(r_2.v(androidx.compose.ui.d_2.a_5, d1.h_2.m(8)), $composer, 6);
            O1_2.b("Activar Bluetooth", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);

            if (Y.p_2.H()) {
                Y.p_2.P();
            }

        }
    }

    @Override
    public Object h(Object p1, Object p2, Object p3){
        this.Content((V_2)p1, (m_2)p2, ((Number)p3).intValue());

        return B_2.a;
    }
}
