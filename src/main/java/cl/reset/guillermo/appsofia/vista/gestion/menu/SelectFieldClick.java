/*
 * Action of a worker row's button. It stores that row's WorkerState as the selected worker and
 * then calls Show. The order matters: Show loads the campos and opens the dialog, and by then its
 * heading and each SelectFieldAction see the new selection.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import F9.a_2;

import G9.q_2;

import Y.r0_2;

import t9.B_2;

final class SelectFieldClick extends q_2 implements a_2 {
    final MenuTrabajador2.ErrorModalSolution solution;
    final r0_2 workerState;
    final r0_2 selectedWorker;

    SelectFieldClick(MenuTrabajador2.ErrorModalSolution solution, r0_2 workerState, r0_2 selectedWorker) {
        super(0);
        this.solution = solution;
        this.workerState = workerState;
        this.selectedWorker = selectedWorker;
    }

    public final void invoke() {
        MenuTrabajador2.ErrorModalSolution.access$setSelectedWorker(selectedWorker, WorkerItems.workerOf(workerState));
        solution.Show();
    }

    @Override
    public Object e() {
        invoke();
        return B_2.a;
    }
}
