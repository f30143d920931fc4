package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.a_2;

import G9.I_2;
import G9.q_2;

import app.data.CatalogItem;

import Y.r0_2;

import t9.B_2;

/**
 * Click handler for one labor entry. It closes the menu first, then stores the item as the
 * selected labor, leaving the faena and the view model untouched.
 */
final class LaborItemClick extends q_2 implements a_2 {
    final I_2 laborSelected;
    final CatalogItem item;
    final r0_2 menuExpanded;

    LaborItemClick(I_2 laborSelected, CatalogItem item, r0_2 menuExpanded) {
        super(0);
        this.laborSelected = laborSelected;
        this.item = item;
        this.menuExpanded = menuExpanded;
    }

    public final void selectLabor() {
        ReporteDiarioMaquina2.setMenuExpanded(this.menuExpanded, false);
        ((r0_2) this.laborSelected.x).setValue(this.item);
    }

    @Override
    public Object e() {
        selectLabor();
        return B_2.a;
    }
}
