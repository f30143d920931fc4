/*
 * Selection action for the clear row: whatever barrack it receives, it calls the wrapped callback
 * with null. BarrackItem caches one per callback.
 */
package app.composables;

import app.data.Barrack;

import t9.B_2;

final class ClearSelection extends G9.q_2 implements F9.l_2 {
    final F9.l_2 onBarrackSelected;

    ClearSelection(F9.l_2 onBarrackSelected) {
        super(1);
        this.onBarrackSelected = onBarrackSelected;
    }

    public final void invoke(Barrack barrack) {
        onBarrackSelected.i(null);
    }

    @Override
    public Object i(Object o) {
        invoke((Barrack) o);
        return B_2.a;
    }
}
