/*
 * Main body of the menu screen, passed to SofiaCompose.Screen. It places the error modal, the
 * ErrorView card and the MenuGrid built from MenuContent, in that order. The modal's first
 * argument is whether errorModalState holds a solution, and ErrorModalHost, wrapped under key
 * 326039075, draws its content.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import G9.p_2;
import G9.q_2;

import Y.m_2;

import app.menu.compose.MenuTrabajador2Composables;

import t9.B_2;

import app.ui.compose.SofiaCompose;

final class ScreenBody extends q_2 implements F9.q_2 {
    final MenuTrabajador2 activity;

    public final void invoke(A.i_2 $this$Screen, m_2 composer, int changed) {
        p_2.g($this$Screen, "$this$Screen");
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(-1755312649, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuTrabajador2.onCreate.<anonymous>.<anonymous> (MenuTrabajador2.kt:152)");
        }
        SofiaCompose.Companion sofia = SofiaCompose.Companion;
        // The dismiss argument is EmptyAction.INSTANCE, whose invoke does nothing, so it leaves
        // errorModalState unchanged; ConfirmExit and saveFields are what set it back to null.
        sofia.Modal(MenuTrabajador2.access$getErrorModalState$delegate$p(activity).getValue() != null,
                EmptyAction.INSTANCE, MenuTrabajador2Composables.INSTANCE.getModalHeader(), null, false, false,
                g0.c_2.b(composer, 326039075, true, new ErrorModalHost(activity)), composer, 14156208, 56);
        activity.ErrorView(composer, 8);
        sofia.MenuGrid(activity.MenuContent(), composer, 56);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object o, Object o1, Object o2) {
        invoke((A.i_2) o, (m_2) o1, ((Number) o2).intValue());
        return B_2.a;
    }

    ScreenBody(MenuTrabajador2 activity) {
        super(3);
        this.activity = activity;
    }
}
