package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.a_2;

import G9.q_2;

import Y.r0_2;

import t9.B_2;

/**
 * Dismiss handler: sets the expanded state to false and leaves every selection unchanged.
 */
final class FaenaMenuClose extends q_2 implements a_2 {
    final r0_2 menuExpanded;

    FaenaMenuClose(r0_2 menuExpanded) {
        super(0);
        this.menuExpanded = menuExpanded;
    }

    public final void closeDropdown() {
        ReporteDiarioMaquina2.setMenuExpanded(this.menuExpanded, false);
    }

    @Override
    public Object e() {
        closeDropdown();
        return B_2.a;
    }
}
