/*
 * Dismiss callback of the exit confirmation. It sets the confirmVisible holder to false through
 * access$setConfirmVisible, so ConfirmDialog receives false on the next Modal pass.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import F9.a_2;

import G9.q_2;

import Y.r0_2;

import t9.B_2;

final class ResetFlagAction extends q_2 implements a_2 {
    final r0_2 confirmVisible;

    ResetFlagAction(r0_2 confirmVisible) {
        super(0);
        this.confirmVisible = confirmVisible;
    }

    public final void invoke() {
        MenuTrabajador2.ErrorModalSolution.access$setConfirmVisible(confirmVisible, false);
    }

    @Override
    public Object e() {
        invoke();
        return B_2.a;
    }
}
