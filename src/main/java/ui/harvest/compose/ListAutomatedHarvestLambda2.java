/*
 * Shows the text "Continuar" through a three-argument callable whose first argument is a V_2
 * scope, with one shared instance. render only calls $composer.z() when ($changed & 81) equals 16
 * and $composer.t() is true. Otherwise it passes the literal to O1_2.b with flag 6. h casts and
 * unboxes its three arguments before calling render.
 */
package ui.harvest.compose;

import A.V_2;

import G9.p_2;
import G9.q_2;

import V.O1_2;

import Y.m_2;

import t9.B_2;

final class ListAutomatedHarvestLambda2 extends q_2 implements F9.q_2 {
    public static final ListAutomatedHarvestLambda2 INSTANCE = new ListAutomatedHarvestLambda2();

    ListAutomatedHarvestLambda2() {
        super(3);
    }

    public final void render(V_2 $this$Button, m_2 $composer, int $changed) {
        p_2.g($this$Button, "$this$Button");
        if ((($changed & 81) == 16) && $composer.t()) {
            $composer.z();
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(1837592959, $changed, -1, "com.example.fieldtools.vista.gestion.cosecha_automatizada.ComposableSingletons$ListAutomatedHarvestActivityKt.lambda-2.<anonymous> (ListAutomatedHarvestActivity.kt:1008)");
            }
            O1_2.b("Continuar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
    }

    @Override
    public Object h(Object obj, Object obj2, Object obj3) {
        render((V_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return B_2.a;
    }
}
