/*
 * Tap action for one campo row. If a worker is selected, it copies the campo's cuartel and labor
 * into that WorkerState with setCampo; then it hides the Campos dialog by setting dialogVisible to
 * FALSE. saveFields later reads each worker's idCampo.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import F9.a_2;

import G9.p_2;
import G9.q_2;

import Y.r0_2;

import app.data.InfoCosecha;

import app.menu.compose.WorkerState;

import t9.B_2;

final class SelectFieldAction extends q_2 implements a_2 {
    final InfoCosecha campo;
    final MenuTrabajador2.ErrorModalSolution solution;
    final r0_2 selectedWorker;

    SelectFieldAction(InfoCosecha campo, MenuTrabajador2.ErrorModalSolution solution, r0_2 selectedWorker) {
        super(0);
        this.campo = campo;
        this.solution = solution;
        this.selectedWorker = selectedWorker;
    }

    public final void invoke() {
        if (MenuTrabajador2.ErrorModalSolution.access$getSelectedWorker(selectedWorker) != null) {
            WorkerState worker = MenuTrabajador2.ErrorModalSolution.access$getSelectedWorker(selectedWorker);
            if (worker != null) {
                String cuartel = campo.getCuartel();
                p_2.f(cuartel, "campo.cuartel");
                String labor = campo.getLabor();
                p_2.f(labor, "campo.labor");
                worker.setCampo(cuartel, labor);
            }
        }
        // This runs even when no worker is selected, so the dialog still closes.
        solution.getDialogVisible().setValue(Boolean.FALSE);
    }

    @Override
    public Object e() {
        invoke();
        return B_2.a;
    }
}
