/*
 * Renders the body of the error modal that ScreenBody opens. It reads the activity's
 * errorModalState and, when an ErrorModalSolution is stored there, calls its Modal with 8; when
 * the state is null nothing is drawn. ScreenBody wraps this object under key 326039075, the same
 * number passed to Y.p_2.Q here, so the two must stay equal.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import G9.p_2;
import G9.q_2;

import Y.m_2;

import t9.B_2;

final class ErrorModalHost extends q_2 implements F9.q_2 {
    final MenuTrabajador2 activity;

    public final void invoke(A.i_2 $this$Modal, m_2 composer, int changed) {
        p_2.g($this$Modal, "$this$Modal");
        // (changed & 0x51) == 16 holds when bit 16 is set and bits 1 and 64 are clear: 16 passes,
        // while 17 or 80 do not.
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(326039075, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuTrabajador2.onCreate.<anonymous>.<anonymous>.<anonymous> (MenuTrabajador2.kt:163)");
        }
        MenuTrabajador2.ErrorModalSolution solution = (MenuTrabajador2.ErrorModalSolution) MenuTrabajador2
                .access$getErrorModalState$delegate$p(activity).getValue();
        if (solution != null) {
            solution.Modal(composer, 8);
        }
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object o, Object o1, Object o2) {
        invoke((A.i_2) o, (m_2) o1, ((Number) o2).intValue());
        return B_2.a;
    }

    ErrorModalHost(MenuTrabajador2 activity) {
        super(3);
        this.activity = activity;
    }
}
