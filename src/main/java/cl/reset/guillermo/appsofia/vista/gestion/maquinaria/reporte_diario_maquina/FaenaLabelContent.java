package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import G9.I_2;
import G9.p_2;
import G9.q_2;

import A.V_2;

import app.data.CatalogItem;

import Y.m_2;
import Y.r0_2;

import V.O1_2;

import t9.B_2;

final class FaenaLabelContent extends q_2 implements F9.q_2 {
    final I_2 faenaSelected;
    final I_2 laborSelected;

    FaenaLabelContent(I_2 faenaSelected, I_2 laborSelected) {
        super(3);
        this.faenaSelected = faenaSelected;
        this.laborSelected = laborSelected;
    }

    public final void drawSelectionLabel(V_2 $this$TextButton, m_2 composer, int changed) {
        p_2.g($this$TextButton, "$this$TextButton");
        // Three-argument form of the skip test. A changed value of 0x10 or 0x30 masks with 0x51 to
        // 16, so composer.t() is consulted. A value of 0x20 masks to 0, and the label is drawn.
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(1297692894, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.composableReporteDiario.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReporteDiarioMaquina2.kt:218)");
            }
            // With no faena the label reads "¡Seleccione faena!", whatever the labor holds. With a
            // faena but no labor it reads "Seleccionar labor". Only when both are set does it show
            // the labor's valor2.
            String strValorOlabelLabor = ((r0_2) this.faenaSelected.x).getValue() == null ? "¡Seleccione faena!" : ((r0_2) this.laborSelected.x).getValue() == null ? "Seleccionar labor" : ((CatalogItem) ((r0_2) this.laborSelected.x).getValue()).getValor2();
            p_2.f(strValorOlabelLabor, "if(faenaSelectedDropdown…edDropdown.value!!.valor2");
            O1_2.b(strValorOlabelLabor, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
    }

    @Override
    public Object h(Object scope, Object composer, Object changed) {
        drawSelectionLabel((V_2) scope, (m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }
}
