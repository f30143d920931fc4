/*
 * Composes the heading of the detail screen as a column with two text lines: a fixed title, then a
 * label holding the activity's parentId. The parentId is read from the activity each time the
 * heading is composed. HistorialAnimalesDetalle2.onCreate passes an instance to setRowContent,
 * wrapped with -13374378. The same number appears at the start of composeHeader, so a change to
 * one should be matched in the other.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle;

import A.g_2;

import F9.a_2;

import G9.p_2;
import G9.q_2;

import I0.F_2;

import V.O1_2;

import Y.E1_2;
import Y.j_2;
import Y.m_2;
import Y.y_2;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.d_2;

import factory.history.FactoryHistoryRecord;

import d1.h_2;

import app.concurrent.c_2;

import t9.B_2;

final class DetailHeaderContent extends q_2 implements F9.q_2 {
    /**
     * Activity read for its parentId on each composition.
     */
    final HistorialAnimalesDetalle2 detail;

    DetailHeaderContent(HistorialAnimalesDetalle2 historialAnimalesDetalle2) {
        super(3);
        this.detail = historialAnimalesDetalle2;
    }

    public final void composeHeader(FactoryHistoryRecord $this$null, m_2 $composer, int $changed) {
        p_2.g($this$null, "$this$null");
        if (Y.p_2.H()) {
            Y.p_2.Q(-13374378, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle.HistorialAnimalesDetalle2.onCreate.<anonymous>.<anonymous> (HistorialAnimalesDetalle2.kt:83)");
        }
        d_2 modifier = o_2.i(r_2.h(d_2.a_5, 0.0f, 1, null), h_2.m(20));
        HistorialAnimalesDetalle2 historialAnimalesDetalle2 = this.detail;
        // Column layout emitted inline: measure policy, node creation and child content
        F_2 measurePolicy = g_2.a(A.b_2.a.h(), c_2.a.k(), $composer, 0);
        int compositeKeyHash = j_2.a($composer, 0);
        y_2 localMap = $composer.E();
        d_2 materializedModifier = androidx.compose.ui.c_2.e($composer, modifier);
        K0.g_2.a_2 nodeCompanion = K0.g_2.a_5;
        a_2 constructor = nodeCompanion.a();
        if ($composer.u() == null) {
            j_2.c();
        }
        $composer.s();
        if ($composer.n()) {
            $composer.N(constructor);
        } else {
            $composer.G();
        }
        m_2 updater = E1_2.a($composer);
        E1_2.b(updater, measurePolicy, nodeCompanion.c());
        E1_2.b(updater, localMap, nodeCompanion.e());
        F9.p_2 setCompositeKeyHash = nodeCompanion.b();
        if (updater.n() || !p_2.c(updater.f(), compositeKeyHash)) {
            updater.J(compositeKeyHash);
            updater.g(compositeKeyHash, setCompositeKeyHash);
        }
        E1_2.b(updater, materializedModifier, nodeCompanion.d());
        // The two text calls below must stay between the node setup above and $composer.R(), so
        // that they become the column's children.
        A.j_2 columnScope = A.j_2.a;
        O1_2.b("Historial detallado de ingreso de animales", null, 0L, 0L, null, new W0.p_2(800), null, 0L, null, c1.j_2.h(c1.j_2.b.a()), 0L, 0, false, 0, 0, null, null, $composer, 196614, 0, 130526);
        // Java string concatenation prints a null parentId as "null". For parentId 42 the line
        // reads "Ingreso de animales principal (42)".
        O1_2.b("Ingreso de animales principal (" + historialAnimalesDetalle2.getParentId() + ")", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        $composer.R();
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object p1, Object p2, Object p3) {
        // The third untyped argument arrives as a Number and is narrowed to int for $changed.
        composeHeader((FactoryHistoryRecord) p1, (m_2) p2, ((Number) p3).intValue());
        return B_2.a;
    }
}
