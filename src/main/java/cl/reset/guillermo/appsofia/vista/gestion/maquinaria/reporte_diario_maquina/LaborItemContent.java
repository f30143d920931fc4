package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.p_2;

import G9.q_2;

import app.data.CatalogItem;

import Y.m_2;

import V.O1_2;

import t9.B_2;

final class LaborItemContent extends q_2 implements p_2 {
    final CatalogItem item;

    LaborItemContent(CatalogItem item) {
        super(2);
        this.item = item;
    }

    public final void drawLaborItemText(m_2 composer, int changed) {
        // A changed value of 2 or 6 masks with 0xb to 2, and then composer.t() decides whether
        // composer.z() runs instead of drawing. A value of 4 masks to 0, and the text is drawn.
        if ((changed & 0xb) == 2 && composer.t()) {
            composer.z();
            return;
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(1959345732, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.composableReporteDiario.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReporteDiarioMaquina2.kt:223)");
            }
            String str = item.getValor2();
            G9.p_2.f(str, "it.valor2");
            O1_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
    }

    @Override
    public Object o(Object composer, Object changed) {
        drawLaborItemText((m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }
}
