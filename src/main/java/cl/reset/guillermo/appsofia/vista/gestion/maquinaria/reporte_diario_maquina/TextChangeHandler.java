/*
 * One-argument callback that forwards each new String to ReporteDiarioMaquina2.setPatente together
 * with the state holder it was built with.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.l_2;

import G9.p_2;
import G9.q_2;

import Y.r0_2;

import t9.B_2;

final class TextChangeHandler extends q_2 implements l_2 {
    final r0_2 $patente$delegate;

    TextChangeHandler(r0_2 mutableState) {
        super(1);
        this.$patente$delegate = mutableState;
    }

    public final void handleText(String it) {
        p_2.g(it, "it");
        ReporteDiarioMaquina2.setPatente(this.$patente$delegate, it);
    }

    @Override
    public Object i(Object p1) {
        // A non-String argument fails on this cast before setPatente runs.
        handleText((String) p1);
        return B_2.a;
    }
}
