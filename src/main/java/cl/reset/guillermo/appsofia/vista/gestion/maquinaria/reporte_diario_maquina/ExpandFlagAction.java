/*
 * Zero-argument callback that passes true to ReporteDiarioMaquina2.setExpanded for its held state,
 * undoing what CollapseFlagAction sets; like the other actions it returns B_2.a.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.a_2;

import G9.q_2;

import Y.r0_2;

import t9.B_2;

final class ExpandFlagAction extends q_2 implements a_2 {
    final r0_2 flag;

    ExpandFlagAction(r0_2 mutableStateHolder) {
        super(0);
        this.flag = mutableStateHolder;
    }

    public final void applyExpandFlag() {
        ReporteDiarioMaquina2.setExpanded(this.flag, true);
    }

    @Override
    public Object e() {
        applyExpandFlag();
        return B_2.a;
    }
}
