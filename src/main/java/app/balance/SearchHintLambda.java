/*
 * Supplies two-argument content consisting of the text "Buscar por nombre o RUT". The shared
 * instance is wrapped by WorkerListSelectorComposables under 1926578297, and o casts its untyped
 * arguments and calls Content.
 */
package app.balance;

import F9.p_2;

import G9.q_2;

import V.O1_2;

import Y.m_2;

import t9.B_2;

final class SearchHintLambda extends q_2 implements p_2 {
    public static final SearchHintLambda instance = new SearchHintLambda();

    SearchHintLambda() {
        super(2);
    }

    public final void Content(m_2 $composer, int $changed) {
        // 11 is 8+2+1. With only bit 1 of those set and t() true, z() replaces emitting the text.
        if (($changed & 11) == 2 && $composer.t()) {
            $composer.z();
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(1926578297, $changed, -1, "com.example.scaleapp.components.ComposableSingletons$WorkerListSelectorKt.lambda-5.<anonymous> (WorkerListSelector.kt:312)");
            }

            O1_2.b("Buscar por nombre o RUT", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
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
