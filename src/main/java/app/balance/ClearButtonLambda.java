/*
 * Supplies two-argument content for a clear action: an icon from S.q_2 described as "Limpiar". It
 * is reached through o, which casts its two arguments and calls Content on the shared instance.
 */
package app.balance;

import F9.p_2;

import G9.q_2;

import V.v0_2;

import Y.m_2;

import t9.B_2;

final class ClearButtonLambda extends q_2 implements p_2 {
    public static final ClearButtonLambda instance = new ClearButtonLambda();

    ClearButtonLambda() {
        super(2);
    }

    public final void Content(m_2 $composer, int $changed) {
        // Mask 11 is 8+2+1. Only when bit 1 alone is set among these and t() holds is the icon
        // skipped.
        if (($changed & 11) == 2 && $composer.t()) {
            $composer.z();
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(-587193740, $changed, -1, "com.example.scaleapp.components.ComposableSingletons$WorkerListSelectorKt.lambda-7.<anonymous> (WorkerListSelector.kt:318)");
            }

            v0_2.b(S.q_2.a(P.a_2.a.a()), "Limpiar", null, 0L, $composer, 48, 12);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }

        }
    }

    @Override
    public Object o(Object p1, Object p2){
        this.Content((m_2)p1, ((Number)p2).intValue());

        return B_2.a;
    }
}
