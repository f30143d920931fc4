package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import G9.I_2;
import G9.p_2;
import G9.q_2;

import A.i_2;

import app.data.CatalogItem;

import Y.m_2;
import Y.r0_2;

import app.modelo.ProductoViewModel;

import g0.c_2;

import V.e_2;

import t9.B_2;

final class LaborMenuContent extends q_2 implements F9.q_2 {
    final ProductoViewModel viewModel;
    final I_2 laborSelected;
    final r0_2 menuExpanded;

    LaborMenuContent(ProductoViewModel viewModel, I_2 laborSelected, r0_2 menuExpanded) {
        super(3);
        this.viewModel = viewModel;
        this.laborSelected = laborSelected;
        this.menuExpanded = menuExpanded;
    }

    public final void drawLaborItems(i_2 $this$DropdownMenu, m_2 composer, int changed) {
        p_2.g($this$DropdownMenu, "$this$DropdownMenu");
        // A changed value of 0x30 masks with 0x51 to 16, so composer.t() is checked. A value of
        // 0x20 masks to 0, and the entries are built.
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(486603078, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.composableReporteDiario.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReporteDiarioMaquina2.kt:221)");
            }
            // The list is read on each pass. An empty list adds no entries, leaving only the
            // guarded Q and P calls.
            Iterable<CatalogItem> $this$forEach$iv = viewModel.getDetalles();
            I_2 ref = laborSelected;
            r0_2 mutableStateHolder = menuExpanded;
            for (CatalogItem element$iv : $this$forEach$iv) {
                CatalogItem it = element$iv;
                // The key 1959345732 matches the one in LaborItemContent. The trailing 6 and 508
                // are the same values FaenaMenuContent passes to e_2.b.
                e_2.b(c_2.b(composer, 1959345732, true, new LaborItemContent(it)), new LaborItemClick(ref, it, mutableStateHolder), null, null, null, false, null, null, null, composer, 6, 508);
            }
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
    }

    @Override
    public Object h(Object scope, Object composer, Object changed) {
        drawLaborItems((i_2) scope, (m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }
}
