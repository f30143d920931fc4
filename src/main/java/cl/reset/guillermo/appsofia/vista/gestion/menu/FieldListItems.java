/*
 * Draws one row of the campo list. It takes the InfoCosecha at the given index from the solution's
 * fields, shows its cuartel text, and attaches a SelectFieldAction bound to that campo, the
 * solution and the selected-worker holder, so a tap assigns the campo to the selected worker and
 * closes the dialog.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import A.T_2;
import A.W_2;
import A.b_2;

import F9.a_2;
import F9.r_2;

import G9.p_2;
import G9.q_2;

import I0.F_2;

import K0.g_2;

import V.O1_2;

import Y.E1_2;
import Y.j_2;
import Y.m_2;
import Y.r0_2;
import Y.y_2;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.ui.d_2;

import d1.h_2;

import app.data.InfoCosecha;

import java.util.List;

import t9.B_2;

final class FieldListItems extends q_2 implements r_2 {
    final MenuTrabajador2.ErrorModalSolution solution;
    final r0_2 selectedWorker;

    FieldListItems(MenuTrabajador2.ErrorModalSolution solution, r0_2 selectedWorker) {
        super(4);
        this.solution = solution;
        this.selectedWorker = selectedWorker;
    }

    public final void invoke(B.c_2 $this$items, int index, m_2 composer, int changed) {
        p_2.g($this$items, "$this$items");
        // When changed has no bits of 0x70, 32 or 16 is ORed in, depending on composer.i(index),
        // and the result is masked with 0x2d1. For example, 128 with composer.i false gives 144
        // and passes; with it true it gives 160, masks to 128 and fails.
        if ((((changed & 0x70) == 0 ? (composer.i(index) ? 32 : 16) | changed : changed) & 0x2d1) == 144
                && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(289486991, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuTrabajador2.ErrorModalSolution.Modal.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MenuTrabajador2.kt:269)");
        }
        // index must lie within the fields list whose size FieldListContent passed on; an index
        // past its end throws from List.get.
        InfoCosecha campo = (InfoCosecha) ((List) solution.getFields().getValue()).get(index);
        // Each row builds its own SelectFieldAction, so a tap acts on this row's InfoCosecha and
        // no other; the value 15 closes the chain.
        d_2 rowModifier = o_2.i(androidx.compose.foundation.d_2.d(androidx.compose.foundation.layout.r_2.h(d_2.a_5,
                0.0F, 1, null), false, null, null, new SelectFieldAction(campo, solution, selectedWorker), 7, null),
                h_2.m(15));
        F_2 rowPolicy = T_2.b(b_2.a.g(), l0.c_2.a.l(), composer, 0);
        int rowHash = j_2.a(composer, 0);
        y_2 rowLocals = composer.E();
        d_2 rowMaterialized = androidx.compose.ui.c_2.e(composer, rowModifier);
        g_2.a_2 node = g_2.a_5;
        a_2 factory = node.a();
        if (composer.u() == null) {
            j_2.c();
        }
        composer.s();
        if (composer.n()) {
            composer.N(factory);
        } else {
            composer.G();
        }
        m_2 updater = E1_2.a(composer);
        E1_2.b(updater, rowPolicy, node.c());
        E1_2.b(updater, rowLocals, node.e());
        F9.p_2 setHash = node.b();
        // The hash is written through updater.J and updater.g only when updater.n() is true or
        // updater.f() differs from rowHash, so an unchanged hash is not applied again.
        if (updater.n() || !p_2.c(updater.f(), rowHash)) {
            updater.J(rowHash);
            updater.g(rowHash, setHash);
        }
        E1_2.b(updater, rowMaterialized, node.d());
        W_2 rowScope = W_2.a;
        String cuartel = campo.getCuartel();
        p_2.f(cuartel, "campo.cuartel");
        O1_2.b(cuartel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                0, 131070);
        // Paired with composer.s() above; removing either leaves the row unbalanced.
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
