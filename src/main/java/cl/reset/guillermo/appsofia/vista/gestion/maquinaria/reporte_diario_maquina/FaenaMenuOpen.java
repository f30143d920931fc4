package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.a_2;

import G9.q_2;

import Y.r0_2;

import t9.B_2;

/**
 * Opens the faena dropdown by setting the shared expanded state to true.
 */
final class FaenaMenuOpen extends q_2 implements a_2 {
    final r0_2 menuExpanded;

    FaenaMenuOpen(r0_2 menuExpanded) {
        super(0);
        this.menuExpanded = menuExpanded;
    }

    public final void openDropdown() {
        ReporteDiarioMaquina2.setMenuExpanded(this.menuExpanded, true);
    }

    @Override
    public Object e() {
        openDropdown();
        return B_2.a;
    }
}
