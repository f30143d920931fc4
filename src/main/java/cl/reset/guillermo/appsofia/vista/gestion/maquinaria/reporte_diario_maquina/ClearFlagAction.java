/*
 * Zero-argument callback passing false to ReporteDiarioMaquina2.setVisibleSnackBar for its held
 * state; CuartelCardContent remembers one instance and passes it to its first k_2.d call.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.a_2;

import G9.q_2;

import Y.r0_2;

import t9.B_2;

final class ClearFlagAction extends q_2 implements a_2 {
    final r0_2 flag;

    ClearFlagAction(r0_2 mutableStateHolder) {
        super(0);
        this.flag = mutableStateHolder;
    }

    public final void applyClearFlag() {
        ReporteDiarioMaquina2.setVisibleSnackBar(this.flag, false);
    }

    @Override
    public Object e() {
        applyClearFlag();
        return B_2.a;
    }
}
