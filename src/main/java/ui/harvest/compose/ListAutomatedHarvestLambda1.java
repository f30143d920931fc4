/*
 * Draws a single icon, built from S.b_2.a(P.a_2.b_2.a) with "Agregar" as the second argument,
 * through a two-argument callable that has one shared instance. render does nothing but call
 * $composer.z() when ($changed & 11) equals 2 and $composer.t() is true. o unboxes the int and
 * forwards to render.
 */
package ui.harvest.compose;

import F9.p_2;

import G9.q_2;

import V.v0_2;

import Y.m_2;

import t9.B_2;

final class ListAutomatedHarvestLambda1 extends q_2 implements p_2 {
    public static final ListAutomatedHarvestLambda1 INSTANCE = new ListAutomatedHarvestLambda1();

    ListAutomatedHarvestLambda1() {
        super(2);
    }

    public final void render(m_2 $composer, int $changed) {
        if ((($changed & 11) == 2) && $composer.t()) {
            $composer.z();
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(-1446532658, $changed, -1, "com.example.fieldtools.vista.gestion.cosecha_automatizada.ComposableSingletons$ListAutomatedHarvestActivityKt.lambda-1.<anonymous> (ListAutomatedHarvestActivity.kt:314)");
            }
            v0_2.b(S.b_2.a(P.a_2.b_2.a), "Agregar", null, 0L, $composer, 48, 12);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
    }

    @Override
    public Object o(Object obj, Object obj2) {
        render((m_2) obj, ((Number) obj2).intValue());
        return B_2.a;
    }
}
