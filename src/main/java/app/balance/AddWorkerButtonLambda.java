/*
 * Emits the inside of an outlined button: an icon described as "Agregar" with the modifier
 * r_2.r(modifier, h_2.m(18)), an X_2.a spacer built from h_2.m(4), and the text "Agregar
 * Trabajador". One shared instance is wrapped by WorkerListSelectorComposables. h is the untyped
 * three-argument entry, which casts its arguments and forwards them to Content.
 */
package app.balance;

import A.V_2;
import A.X_2;

import G9.p_2;
import G9.q_2;

import V.O1_2;
import V.v0_2;

import Y.m_2;

import androidx.compose.foundation.layout.r_2;

import d1.h_2;

import t9.B_2;

final class AddWorkerButtonLambda extends q_2 implements F9.q_2 {
    public static final AddWorkerButtonLambda instance = new AddWorkerButtonLambda();


    /*
        settle constructor param count to specify lambda parameters
     */
    AddWorkerButtonLambda() {
        super(3);
    }

    public final void Content(V_2 OutlinedButton, m_2 $composer, int $changed) {
        p_2.g(OutlinedButton, "$this$OutlinedButton");

        // 81 is 64+16+1, so only bits 0, 4 and 6 of $changed are tested, and the test passes when
        // bit 4 alone is set. If t() is also true, z() is called and nothing is emitted.
        if (($changed & 81) == 16 && $composer.t()) {
            $composer.z();
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(-1977063034, $changed, -1, "com.example.scaleapp.components.ComposableSingletons$WorkerListSelectorKt.lambda-1.<anonymous> (WorkerListSelector.kt:130)");
            }
            
            y0.d_2 icon = S.b_2.a(P.a_2.a.a());
            androidx.compose.ui.d_2.a_2 modifier = androidx.compose.ui.d_2.a_5;
            v0_2.b(icon, "Agregar", r_2.r(modifier, h_2.m(18)), 0L, $composer, 432, 8);
            X_2.a(r_2.v(modifier, h_2.m(4)), $composer, 6);
            O1_2.b("Agregar Trabajador", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            
            if (Y.p_2.H()) {
                Y.p_2.P();
            }

        }
    }

    @Override
    public Object h(Object p1, Object p2, Object p3) {
        this.Content((V_2)p1, (m_2)p2, ((Number)p3).intValue());

        return B_2.a;
    }
}
