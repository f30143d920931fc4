/*
 * Handles a click on one faena dropdown entry. e() runs selectItem, which hands the item to the
 * view model, passes false to setFaenaMenuExpanded, stores the item in the shared faena holder and
 * clears the shared labor holder. The same holders are read and written by the label and menu
 * classes built for this screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.a_2;

import G9.I_2;
import G9.q_2;

import app.data.CatalogItem;

import Y.r0_2;

import app.modelo.ProductoViewModel;

import t9.B_2;

final class FaenaItemClick extends q_2 implements a_2 {
    final ProductoViewModel viewModel;
    final CatalogItem item;
    final I_2 faenaSelected;
    final I_2 laborSelected;
    final r0_2 menuExpanded;

    FaenaItemClick(ProductoViewModel viewModel, CatalogItem item, I_2 faenaSelected, I_2 laborSelected, r0_2 menuExpanded) {
        super(0);
        this.viewModel = viewModel;
        this.item = item;
        this.faenaSelected = faenaSelected;
        this.laborSelected = laborSelected;
        this.menuExpanded = menuExpanded;
    }

    public final void selectItem() {
        // The view model gets the item first. Labor is set to null last, so after any faena pick
        // FaenaLabelContent shows its "Seleccionar labor" prompt until a new labor is chosen.
        this.viewModel.seleccionarItem(this.item);
        ReporteDiarioMaquina2.setFaenaMenuExpanded(this.menuExpanded, false);
        ((r0_2) this.faenaSelected.x).setValue(this.item);
        ((r0_2) this.laborSelected.x).setValue(null);
    }

    @Override
    public Object e() {
        selectItem();
        return B_2.a;
    }
}
