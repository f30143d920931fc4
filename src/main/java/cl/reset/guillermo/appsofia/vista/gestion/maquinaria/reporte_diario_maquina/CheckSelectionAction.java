/*
 * Zero-argument callback that runs the selection check: it reads the current value held in
 * itemsSelection and, when that value passes the validator, calls
 * ReporteDiarioMaquina2.setVisibleSnackBar with false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.a_2;
import F9.l_2;

import G9.I_2;
import G9.p_2;
import G9.q_2;

import Y.r0_2;
import Y.z1_2;

import t9.B_2;

final class CheckSelectionAction extends q_2 implements a_2 {
    final l_2 $validaSeleccion;
    final I_2 itemsSelection;
    final r0_2 flag;

    CheckSelectionAction(I_2 ref, l_2 validator, r0_2 mutableStateHolder) {
        super(0);
        this.itemsSelection = ref;
        this.$validaSeleccion = validator;
        this.flag = mutableStateHolder;
    }

    public final void applyCheckSelection() {
        // A null value skips the validator entirely; a non-null value is read a second time below
        // rather than reused.
        if (((z1_2) this.itemsSelection.x).getValue() != null) {
            l_2 validator = this.$validaSeleccion;
            Object value = ((z1_2) this.itemsSelection.x).getValue();
            p_2.d(value);
            // The validator result is cast and unboxed, so it must return a non-null Boolean; a
            // false result leaves the holder untouched.
            if ((Boolean) validator.i(value)) {
                ReporteDiarioMaquina2.setVisibleSnackBar(this.flag, false);
            }
        }
    }

    @Override
    public Object e() {
        applyCheckSelection();
        return B_2.a;
    }
}
