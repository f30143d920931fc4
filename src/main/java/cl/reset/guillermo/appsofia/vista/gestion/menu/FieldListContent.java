/*
 * Supplies the body of the campo list inside ModalContent. It hands x_2.e the current size of the
 * solution's fields list and a FieldListItems built from the same solution and selected-worker
 * holder, wrapped under key 289486991. FieldListItems indexes that same list, so the count passed
 * here must match it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import B.x_2;

import F9.l_2;

import G9.p_2;
import G9.q_2;

import Y.r0_2;

import java.util.List;

import t9.B_2;

final class FieldListContent extends q_2 implements l_2 {
    final MenuTrabajador2.ErrorModalSolution solution;
    final r0_2 selectedWorker;

    FieldListContent(MenuTrabajador2.ErrorModalSolution solution, r0_2 selectedWorker) {
        super(1);
        this.solution = solution;
        this.selectedWorker = selectedWorker;
    }

    public final void invoke(x_2 $this$LazyColumn) {
        p_2.g($this$LazyColumn, "$this$LazyColumn");
        x_2.e($this$LazyColumn, ((List) solution.getFields().getValue()).size(), null, null,
                g0.c_2.c(289486991, true, new FieldListItems(solution, selectedWorker)), 6, null);
    }

    @Override
    public Object i(Object o) {
        invoke((x_2) o);
        return B_2.a;
    }
}
