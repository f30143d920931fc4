/*
 * Label of a worker row's button. It shows "Selec. Campo" while the worker's campo holder is null,
 * and the campo text once one is set. It reads the row's WorkerState through WorkerItems.workerOf,
 * the same holder SelectFieldClick uses.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import A.V_2;

import G9.p_2;
import G9.q_2;

import V.O1_2;

import Y.m_2;
import Y.r0_2;

import t9.B_2;

final class SelectFieldLabel extends q_2 implements F9.q_2 {
    final r0_2 workerState;

    SelectFieldLabel(r0_2 workerState) {
        super(3);
        this.workerState = workerState;
    }

    public final void invoke(V_2 $this$OutlinedButton, m_2 composer, int changed) {
        p_2.g($this$OutlinedButton, "$this$OutlinedButton");
        // 0x51 covers bits 1, 16 and 64: changed equal to 16 passes, while 17 or 80 do not.
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1009074057, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuTrabajador2.ErrorModalSolution.Modal.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MenuTrabajador2.kt:316)");
        }
        String label;
        if (WorkerItems.workerOf(workerState).getCampo().getValue() == null) {
            label = "Selec. Campo";
        } else {
            // The campo holder is read a second time here; if this read returns null, the label
            // falls back to "" instead of passing null on.
            label = (String) WorkerItems.workerOf(workerState).getCampo().getValue();
            if (label == null) {
                label = "";
            }
        }
        O1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object o, Object o1, Object o2) {
        invoke((V_2) o, (m_2) o1, ((Number) o2).intValue());
        return B_2.a;
    }
}
