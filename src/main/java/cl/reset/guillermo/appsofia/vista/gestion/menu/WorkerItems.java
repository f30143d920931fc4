/*
 * Draws one row of the worker list in the error modal: a column with the worker's rut and full
 * name, followed by a button. The button's SelectFieldClick marks this worker as selected and
 * opens the Campos dialog, and its SelectFieldLabel shows the chosen campo. The row's WorkerState
 * holder is kept in a slot and shared with both classes; workerOf exposes the private reader so
 * SelectFieldClick and SelectFieldLabel can use it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import A.T_2;
import A.V_2;
import A.b_2;

import F9.a_2;
import F9.r_2;

import G9.p_2;
import G9.q_2;

import I0.F_2;

import K0.g_2;

import V.G0_2;
import V.O1_2;
import V.k_2;

import Y.E1_2;
import Y.j_2;
import Y.m_2;
import Y.o1_2;
import Y.r0_2;
import Y.y_2;

import androidx.compose.ui.d_2;

import app.menu.compose.WorkerState;

import t9.B_2;

final class WorkerItems extends q_2 implements r_2 {
    final MenuTrabajador2.ErrorModalSolution solution;
    final r0_2 selectedWorker;

    WorkerItems(MenuTrabajador2.ErrorModalSolution solution, r0_2 selectedWorker) {
        super(4);
        this.solution = solution;
        this.selectedWorker = selectedWorker;
    }

    public static final WorkerState workerOf(r0_2 state) {
        return readWorker(state);
    }

    private static final WorkerState readWorker(r0_2 state) {
        return (WorkerState) state.getValue();
    }

    public final void invoke(B.c_2 $this$items, int index, m_2 composer, int changed) {
        p_2.g($this$items, "$this$items");
        // This is the same test as in FieldListItems. When changed has no bits of 0x70, 32 or 16
        // is ORed in, depending on composer.i(index), and the result masked with 0x2d1 must equal
        // 144. For example, 128 becomes 144 and passes only when composer.i returns false.
        if ((((changed & 0x70) == 0 ? (composer.i(index) ? 32 : 16) | changed : changed) & 0x2d1) == 144
                && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(975642163, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuTrabajador2.ErrorModalSolution.Modal.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MenuTrabajador2.kt:300)");
        }
        // The holder is built from the owner's worker at index only when composer.f() returns the
        // m_2.a.a() value; otherwise the returned object is used, so the row keeps the holder it
        // got first.
        Object workerSlot = composer.f();
        if (workerSlot == m_2.a.a()) {
            workerSlot = o1_2.g(solution.getOwner().getTrabajadores().get(index), null, 2, null);
            composer.J(workerSlot);
        }
        r0_2 workerState = (r0_2) workerSlot;
        l0.c_2.a_2 alignment = l0.c_2.a;
        l0.c_2.c_3 verticalAlignment = alignment.i();
        d_2.a_2 modifier = d_2.a_5;
        b_2 arrangement = b_2.a;
        F_2 rowPolicy = T_2.b(arrangement.g(), verticalAlignment, composer, 48);
        int rowHash = j_2.a(composer, 0);
        y_2 rowLocals = composer.E();
        d_2 rowMaterialized = androidx.compose.ui.c_2.e(composer, modifier);
        g_2.a_2 node = g_2.a_5;
        a_2 rowFactory = node.a();
        if (composer.u() == null) {
            j_2.c();
        }
        composer.s();
        if (composer.n()) {
            composer.N(rowFactory);
        } else {
            composer.G();
        }
        m_2 rowUpdater = E1_2.a(composer);
        E1_2.b(rowUpdater, rowPolicy, node.c());
        E1_2.b(rowUpdater, rowLocals, node.e());
        F9.p_2 rowSetHash = node.b();
        // The hash goes through rowUpdater.J and rowUpdater.g only when rowUpdater.n() is true or
        // rowUpdater.f() differs from rowHash.
        if (rowUpdater.n() || !p_2.c(rowUpdater.f(), rowHash)) {
            rowUpdater.J(rowHash);
            rowUpdater.g(rowHash, rowSetHash);
        }
        E1_2.b(rowUpdater, rowMaterialized, node.d());
        // The column's chain is derived with the value 1.0F through V_2.b, and the button that
        // follows sits beside it in the same row.
        d_2 columnModifier = V_2.b(A.W_2.a, modifier, 1.0F, false, 2, null);
        F_2 columnPolicy = A.g_2.a(arrangement.h(), alignment.k(), composer, 0);
        int columnHash = j_2.a(composer, 0);
        y_2 columnLocals = composer.E();
        d_2 columnMaterialized = androidx.compose.ui.c_2.e(composer, columnModifier);
        a_2 columnFactory = node.a();
        if (composer.u() == null) {
            j_2.c();
        }
        composer.s();
        if (composer.n()) {
            composer.N(columnFactory);
        } else {
            composer.G();
        }
        m_2 columnUpdater = E1_2.a(composer);
        E1_2.b(columnUpdater, columnPolicy, node.c());
        E1_2.b(columnUpdater, columnLocals, node.e());
        F9.p_2 columnSetHash = node.b();
        if (columnUpdater.n() || !p_2.c(columnUpdater.f(), columnHash)) {
            columnUpdater.J(columnHash);
            columnUpdater.g(columnHash, columnSetHash);
        }
        E1_2.b(columnUpdater, columnMaterialized, node.d());
        A.j_2 columnScope = A.j_2.a;
        O1_2.b((String) readWorker(workerState).getRut().getValue(), null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        // The full name is built by concatenation, so "Ana" and "Rojas" give "Ana Rojas"; a null
        // part prints as "null".
        Object nombre = readWorker(workerState).getNombre().getValue();
        Object apellido = readWorker(workerState).getApellidoP().getValue();
        O1_2.b(nombre + " " + apellido, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                G0_2.a.c(composer, G0_2.b).l(), composer, 0, 0, 65534);
        // This first R closes the column and the second closes the row, so the button sits inside
        // the row, after the column.
        composer.R();
        // SelectFieldClick and SelectFieldLabel get the same workerState, so the label follows the
        // campo set on the very worker this button selects.
        k_2.d(new SelectFieldClick(solution, workerState, selectedWorker), null, false, null, null, null, null, null,
                null, g0.c_2.b(composer, 1009074057, true, new SelectFieldLabel(workerState)), composer, 805306368,
                510);
        composer.R();
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object l(Object o, Object o1, Object o2, Object o3) {
        invoke((B.c_2) o, ((Number) o1).intValue(), (m_2) o2, ((Number) o3).intValue());
        return B_2.a;
    }
}
