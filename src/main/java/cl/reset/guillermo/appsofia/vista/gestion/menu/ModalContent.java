/*
 * Fills the Campos dialog that ErrorModalSolution.Modal opens: a heading naming the selected
 * worker's rut, and below it the campo list that FieldListContent builds from the same solution
 * and selected-worker holder. The heading reads the holder on every run, so it follows whichever
 * worker SelectFieldClick stored last.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import B.b_2;

import G9.p_2;
import G9.q_2;

import V.G0_2;
import V.O1_2;

import Y.m_2;
import Y.r0_2;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;

import d1.h_2;

import app.menu.compose.WorkerState;

import t9.B_2;

import app.ui.compose.SofiaCompose;

final class ModalContent extends q_2 implements F9.q_2 {
    final r0_2 selectedWorker;
    final MenuTrabajador2.ErrorModalSolution solution;

    ModalContent(r0_2 selectedWorker, MenuTrabajador2.ErrorModalSolution solution) {
        super(3);
        this.selectedWorker = selectedWorker;
        this.solution = solution;
    }

    public final void invoke(A.i_2 $this$Modal, m_2 composer, int changed) {
        p_2.g($this$Modal, "$this$Modal");
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1141253964, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuTrabajador2.ErrorModalSolution.Modal.<anonymous>.<anonymous> (MenuTrabajador2.kt:260)");
        }
        WorkerState worker = MenuTrabajador2.ErrorModalSolution.access$getSelectedWorker(selectedWorker);
        r0_2 rutState;
        String value;
        // value is the rut holder's content when both the worker and its rut holder are non-null,
        // and null otherwise. A rut of "123" gives "Trabajador: 123", and no selected worker gives
        // "Trabajador: null" through string concatenation.
        if (worker != null && (rutState = worker.getRut()) != null) {
            value = (String) rutState.getValue();
        } else {
            value = null;
        }
        String title = "Trabajador: " + value;
        W0.p_2 fontWeight = W0.p_2.y.a();
        SofiaCompose.Companion sofia = SofiaCompose.Companion;
        androidx.compose.ui.d_2.a_2 modifier = androidx.compose.ui.d_2.a_5;
        androidx.compose.ui.d_2 fullWidth = r_2.h(modifier, 0.0F, 1, null);
        float padding = 10;
        // The padding value 10 is used twice: once inside the chain and once as the bottom value
        // passed to o_2.m.
        O1_2.b(title,
                o_2.m(SofiaCompose.Companion.underline$default(sofia, o_2.i(fullWidth, h_2.m(padding)),
                G0_2.a.a(composer, G0_2.b).J(), false, 2, null), 0.0F, 0.0F, 0.0F, h_2.m(padding), 7, null), 0L, 0L,
                null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131036);
        // Each row of this list carries a SelectFieldAction, which closes the dialog through the
        // same solution.
        b_2.a(r_2.k(modifier, 0.0F, h_2.m(300), 1, null), null, null, false, null, null, null, false,
                new FieldListContent(solution, selectedWorker), composer, 6, 254);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object o, Object o1, Object o2) {
        invoke((A.i_2) o, (m_2) o1, ((Number) o2).intValue());
        return B_2.a;
    }
}
