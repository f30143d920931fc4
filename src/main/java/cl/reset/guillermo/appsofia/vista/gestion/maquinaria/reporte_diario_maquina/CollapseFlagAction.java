/*
 * Zero-argument callback that passes false to ReporteDiarioMaquina2.setExpanded for its held
 * state; ExpandFlagAction is the matching callback that passes true.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.a_2;

import G9.q_2;

import Y.r0_2;

import t9.B_2;

final class CollapseFlagAction extends q_2 implements a_2 {
    final r0_2 flag;

    CollapseFlagAction(r0_2 mutableStateHolder) {
        super(0);
        this.flag = mutableStateHolder;
    }

    public final void applyCollapseFlag() {
        ReporteDiarioMaquina2.setExpanded(this.flag, false);
    }

    @Override
    public Object e() {
        applyCollapseFlag();
        return B_2.a;
    }
}
