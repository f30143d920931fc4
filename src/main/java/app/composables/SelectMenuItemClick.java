/*
 * Click callback for one dropdown row, carrying the row index and the two states that SelectMenu
 * shares with it.
 */
package app.composables;

import G9.I_2;

import Y.r0_2;

import t9.B_2;

// Cierra el menú y guarda el índice elegido
final class SelectMenuItemClick extends G9.q_2 implements F9.a_2 {
    final I_2 selectedIndexRef;
    final int index;
    final r0_2 expandedState;

    SelectMenuItemClick(I_2 selectedIndexRef, int index, r0_2 expandedState) {
        super(0);
        this.selectedIndexRef = selectedIndexRef;
        this.index = index;
        this.expandedState = expandedState;
    }

    /**
     * selectedIndexRef.x is read only when the click runs, so the index goes to whichever state
     * SelectMenu placed there.
     */
    public final void invoke() {
        SelectMenuKt.applyExpanded(expandedState, false);
        ((r0_2) selectedIndexRef.x).setValue(index);
    }

    @Override
    public Object e() {
        invoke();
        return B_2.a;
    }
}
