/*
 * Supplies two-argument content showing an icon from S.x_2 described as "Eliminar". o casts its
 * untyped arguments and forwards them to Content on the single shared instance.
 */
package app.balance;

import F9.p_2;

import G9.q_2;

import S.x_2;

import V.G0_2;
import V.v0_2;

import Y.m_2;

import t9.B_2;

final class DeleteButtonLambda extends q_2 implements p_2 {
    public static final DeleteButtonLambda instance = new DeleteButtonLambda();
    /*
        settle constructor param count to specify lambda parameters
     */
    DeleteButtonLambda() {
        super(2);
    }

    public final void Content(m_2 $composer, int $changed) {
        if (($changed & 11) == 2 && $composer.t()) {
            $composer.z();
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(360659531, $changed, -1, "com.example.scaleapp.components.ComposableSingletons$WorkerListSelectorKt.lambda-2.<anonymous> (WorkerListSelector.kt:259)");
            }

            // The fourth argument is the s() value read from G0_2.a.a($composer, G0_2.b) instead
            // of 0L. The last argument is 4 instead of the 12 used by ClearButtonLambda.
            v0_2.b(x_2.a(P.a_2.a.a()), "Eliminar", null, G0_2.a.a($composer, G0_2.b).s(), $composer, 48, 4);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }

        }
    }

    @Override
    public Object o(Object p1, Object p2) {
        this.Content((m_2)p1, ((Number)p2).intValue());

        return B_2.a;
    }
}
