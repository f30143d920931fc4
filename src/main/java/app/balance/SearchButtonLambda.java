/*
 * Supplies two-argument content for a search action: an icon from S.m0_2 described as "Buscar".
 * The single instance is reached through o, which casts its arguments and calls Content.
 */
package app.balance;

import F9.p_2;

import G9.q_2;

import S.m0_2;

import V.v0_2;

import Y.m_2;

import t9.B_2;

final class SearchButtonLambda extends q_2 implements p_2 {
    public static final SearchButtonLambda instance = new SearchButtonLambda();

    SearchButtonLambda() {
        super(2);
    }

    public final void Content(m_2 $composer, int $changed) {
        // Mask 11 is 8+2+1. The icon is skipped only when bit 1 alone is set among these and t()
        // returns true.
        if (($changed & 11) == 2 && $composer.t()) {
            $composer.z();
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(1137770619, $changed, -1, "com.example.scaleapp.components.ComposableSingletons$WorkerListSelectorKt.lambda-6.<anonymous> (WorkerListSelector.kt:313)");
            }

            v0_2.b(m0_2.a(P.a_2.a.a()), "Buscar", null, 0L, $composer, 48, 12);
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
