/*
 * Supplies two-argument content consisting of the text "Seleccionar Trabajador". Its single
 * instance is wrapped by WorkerListSelectorComposables under 1084309994, the same key Content
 * passes to Q, and o casts and forwards to Content.
 */
package app.balance;

import F9.p_2;

import G9.q_2;

import V.O1_2;

import Y.m_2;

import t9.B_2;

final class SelectWorkerTitleLambda extends q_2 implements p_2 {

    public static final SelectWorkerTitleLambda instance = new SelectWorkerTitleLambda();

    SelectWorkerTitleLambda() {
        super(2);
    }

    public final void Content(m_2 $composer, int $changed) {
        // 11 is 8+2+1. When only bit 1 of these is set and t() is true, z() is called and no text
        // is emitted.
        if (($changed & 11) == 2 && $composer.t()) {
            $composer.z();
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(1084309994, $changed, -1, "com.example.scaleapp.components.ComposableSingletons$WorkerListSelectorKt.lambda-4.<anonymous> (WorkerListSelector.kt:302)");
            }

            O1_2.b("Seleccionar Trabajador", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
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
