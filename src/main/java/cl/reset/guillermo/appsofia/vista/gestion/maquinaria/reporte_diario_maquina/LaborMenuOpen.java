package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.a_2;

import G9.q_2;

import Y.r0_2;

import t9.B_2;

/**
 * Opens the labor dropdown by setting its expanded state to true.
 */
final class LaborMenuOpen extends q_2 implements a_2 {
    final r0_2 menuExpanded;

    LaborMenuOpen(r0_2 menuExpanded) {
        super(0);
        this.menuExpanded = menuExpanded;
    }

    public final void openLaborDropdown() {
        ReporteDiarioMaquina2.setLaborMenuExpanded(this.menuExpanded, true);
    }

    @Override
    public Object e() {
        openLaborDropdown();
        return B_2.a;
    }
}
