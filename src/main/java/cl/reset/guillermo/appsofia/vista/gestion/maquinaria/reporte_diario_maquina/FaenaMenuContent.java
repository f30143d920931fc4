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

final class FaenaMenuContent extends q_2 implements F9.q_2 {
    final ProductoViewModel viewModel;
    final I_2 faenaSelected;
    final I_2 laborSelected;
    final r0_2 menuExpanded;

    FaenaMenuContent(ProductoViewModel viewModel, I_2 faenaSelected, I_2 laborSelected, r0_2 menuExpanded) {
        super(3);
        this.viewModel = viewModel;
        this.faenaSelected = faenaSelected;
        this.laborSelected = laborSelected;
        this.menuExpanded = menuExpanded;
    }

    public final void drawDropdownItems(i_2 $this$DropdownMenu, m_2 composer, int changed) {
        p_2.g($this$DropdownMenu, "$this$DropdownMenu");
        // A changed value of 0x10 masks with 0x51 to 16, so composer.t() decides whether
        // composer.z() runs instead of building the entries.
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(84937417, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.composableReporteDiario.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReporteDiarioMaquina2.kt:198)");
            }
            // The fields are copied to locals so each loop pass passes the same references. An
            // empty list adds no entries. Each item gets its own new content and click objects on
            // every pass.
            Iterable<CatalogItem> $this$forEach$iv = viewModel.getPorTipo();
            ProductoViewModel productoViewModel = viewModel;
            I_2 ref = faenaSelected;
            I_2 ref2 = laborSelected;
            r0_2 mutableStateHolder = menuExpanded;
            for (CatalogItem element$iv : $this$forEach$iv) {
                CatalogItem it = element$iv;
                // The key 404849607 given to c_2.b is the one FaenaItemContent reports to Y.p_2.Q.
                e_2.b(c_2.b(composer, 404849607, true, new FaenaItemContent(it)), new FaenaItemClick(productoViewModel, it, ref, ref2, mutableStateHolder), null, null, null, false, null, null, null, composer, 6, 508);
            }
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
    }

    @Override
    public Object h(Object scope, Object composer, Object changed) {
        drawDropdownItems((i_2) scope, (m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }
}
