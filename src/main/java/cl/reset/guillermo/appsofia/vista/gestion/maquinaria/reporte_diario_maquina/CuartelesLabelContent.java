/*
 * Two-argument content callback that, unless it returns early, makes one v0_2.a call with the
 * ic_cart drawable, the string "Cuarteles" and the stored modifier passed through r_2.r.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.p_2;

import G9.q_2;

import N0.c_2;

import V.v0_2;

import Y.m_2;

import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.d_2;

import cl.reset.guillermo.appsofia.R;

import d1.h_2;

import t9.B_2;

final class CuartelesLabelContent extends q_2 implements p_2 {
    final d_2 $modifier;

    public final void drawLabel(m_2 composer, int changed) {
        // Mask 11 keeps bits 0, 1 and 3: changed 6 gives 2, so the method returns early when
        // composer.t() is also true, while changed 3 gives 3 and always draws.
        if ((changed & 11) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(-437364654, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.SelectorCuartel.<anonymous> (ReporteDiarioMaquina2.kt:273)");
        }
        v0_2.a(c_2.c(R.drawable.ic_cart, composer, 0), "Cuarteles", r_2.r(this.$modifier, h_2.m(20)), 0L, composer, 56, 8);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    CuartelesLabelContent(d_2 modifier) {
        super(2);
        this.$modifier = modifier;
    }

    @Override
    public Object o(Object p1, Object p2) {
        drawLabel((m_2) p1, ((Number) p2).intValue());
        return B_2.a;
    }
}
