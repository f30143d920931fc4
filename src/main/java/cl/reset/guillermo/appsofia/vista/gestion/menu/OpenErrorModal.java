/*
 * Button action of the error card. It stores a new ErrorModalSolution for the activity in
 * errorModalState, which makes ScreenBody show the modal with fresh, empty dialog state.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import F9.a_2;

import G9.q_2;

import t9.B_2;

final class OpenErrorModal extends q_2 implements a_2 {
    final MenuTrabajador2 activity;

    public final void invoke() {
        MenuTrabajador2.access$getErrorModalState$delegate$p(activity)
                .setValue(new MenuTrabajador2.ErrorModalSolution(activity));
    }

    @Override
    public Object e() {
        invoke();
        return B_2.a;
    }

    OpenErrorModal(MenuTrabajador2 activity) {
        super(0);
        this.activity = activity;
    }
}
