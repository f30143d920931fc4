/*
 * Handed to DropdownSelector in the dialog; invoke writes value into the shared clasificación
 * state, and any value that is not an Integer, null included, is stored as 0, which the filter
 * loop treats as no filter.
 */
package app.composables;

import Y.r0_2;

import t9.B_2;

final class ClasificacionSetter extends G9.q_2 implements F9.p_2 {
    final r0_2 state;

    ClasificacionSetter(r0_2 mutableState) {
        super(2);
        this.state = mutableState;
    }

    public final void invoke(String label, Object value) {
        r0_2 mutableState = this.state;
        Integer num = value instanceof Integer ? (Integer) value : null;
        MaquinariaSelectorKt.accessWriteClasificacion(mutableState, num != null ? num.intValue() : 0);
    }

    @Override
    public Object o(Object label, Object value) {
        invoke((String) label, value);
        return B_2.a;
    }
}
