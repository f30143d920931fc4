/*
 * Fills the top area that ContentRoot passes to SofiaCompose.Screen by calling SofiaCompose.TopBar
 * with the activity. It is wrapped under key 1997096031, the number it also passes to Y.p_2.Q.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import F9.p_2;

import G9.q_2;

import Y.m_2;

import t9.B_2;

import app.ui.compose.SofiaCompose;

final class MenuTrabajadorScaffoldContent extends q_2 implements p_2 {
    final MenuTrabajador2 activity;

    public final void invoke(m_2 composer, int changed) {
        // 0xb covers bits 1, 2 and 8: changed equal to 2 takes this branch, while 3 or 10 do not.
        if ((changed & 0xb) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1997096031, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuTrabajador2.onCreate.<anonymous>.<anonymous> (MenuTrabajador2.kt:149)");
        }
        SofiaCompose.Companion.TopBar(activity, null, null, null, null, composer, 196616, 30);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object o(Object o, Object o1) {
        invoke((m_2) o, ((Number) o1).intValue());
        return B_2.a;
    }

    MenuTrabajadorScaffoldContent(MenuTrabajador2 activity) {
        super(2);
        this.activity = activity;
    }
}
