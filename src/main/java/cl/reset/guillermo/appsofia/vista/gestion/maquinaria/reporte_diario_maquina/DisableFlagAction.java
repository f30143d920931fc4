/*
 * Zero-argument callback that passes false to ReporteDiarioMaquina2.setVisibleSnackBar for its
 * held state, the same call ClearFlagAction makes; EnableFlagAction passes true instead.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.a_2;

import G9.q_2;

import Y.r0_2;

import t9.B_2;

final class DisableFlagAction extends q_2 implements a_2 {
    final r0_2 flag;

    DisableFlagAction(r0_2 mutableStateHolder) {
        super(0);
        this.flag = mutableStateHolder;
    }

    public final void applyDisableFlag() {
        ReporteDiarioMaquina2.setVisibleSnackBar(this.flag, false);
    }

    @Override
    public Object e() {
        applyDisableFlag();
        return B_2.a;
    }
}
