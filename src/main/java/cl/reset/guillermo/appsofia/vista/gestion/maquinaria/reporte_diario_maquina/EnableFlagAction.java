/*
 * Zero-argument callback that passes true to ReporteDiarioMaquina2.setVisibleSnackBar for its held
 * state, the opposite of DisableFlagAction and ClearFlagAction, which pass false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.a_2;

import G9.q_2;

import Y.r0_2;

import t9.B_2;

final class EnableFlagAction extends q_2 implements a_2 {
    final r0_2 flag;

    EnableFlagAction(r0_2 mutableStateHolder) {
        super(0);
        this.flag = mutableStateHolder;
    }

    public final void applyEnableFlag() {
        ReporteDiarioMaquina2.setVisibleSnackBar(this.flag, true);
    }

    @Override
    public Object e() {
        applyEnableFlag();
        return B_2.a;
    }
}
