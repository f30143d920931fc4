/*
 * Guarded selection action for list rows: it forwards a barrack to the wrapped callback and does
 * nothing when given null.
 */
package app.composables;

import app.data.Barrack;

import t9.B_2;

final class SelectOnNonNull extends G9.q_2 implements F9.l_2 {
    final F9.l_2 onBarrackSelected;

    SelectOnNonNull(F9.l_2 onBarrackSelected) {
        super(1);
        this.onBarrackSelected = onBarrackSelected;
    }

    public final void invoke(Barrack barrack) {
        if (barrack != null) {
            onBarrackSelected.i(barrack);
        }
    }

    @Override
    public Object i(Object o) {
        invoke((Barrack) o);
        return B_2.a;
    }
}
