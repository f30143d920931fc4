/*
 * Renders the list row for one index. It fetches barracks.get(index), wraps the callback in a
 * cached SelectOnNonNull, and draws the row through optionView with the label defaulted to
 * DisplayName. LazyColumnContent builds it with the same list and callback.
 */
package app.composables;

import app.data.Barrack;

import java.util.List;

import t9.B_2;

public final class ItemContent extends G9.q_2 implements F9.r_2 {
    final List barracks;
    final F9.l_2 onBarrackSelected;
    final int dirty;

    public ItemContent(List barracks, F9.l_2 onBarrackSelected, int dirty) {
        super(4);
        this.barracks = barracks;
        this.onBarrackSelected = onBarrackSelected;
        this.dirty = dirty;
    }

    public final void invoke(B.c_2 itemScope, int index, Y.m_2 composer, int changed) {
        int dirtyFlags;
        // itemScope's flags go in 6 (4 or 2 from T) and index's in 0x30 (32 or 16 from i), each
        // computed only when the caller left that group at 0.
        if ((changed & 6) == 0) {
            dirtyFlags = (composer.T(itemScope) ? 4 : 2) | changed;
        } else {
            dirtyFlags = changed;
        }
        if ((changed & 0x30) == 0) {
            dirtyFlags |= composer.i(index) ? 32 : 16;
        }
        // Under mask 0x93 the row skips only when bits 1, 4 and 7 are set and bit 0 is clear. T
        // and i both false give 18, so 128 must come from changed to reach 146.
        if ((dirtyFlags & 0x93) == 146 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(-632812321, dirtyFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
        }
        // index must lie within the list, since List.get throws IndexOutOfBoundsException
        // otherwise.
        Barrack barrack = (Barrack) barracks.get(index);
        boolean selectionChanged = composer.T(onBarrackSelected);
        Object remembered = composer.f();
        if (selectionChanged || remembered == Y.m_2.a.a()) {
            remembered = new SelectOnNonNull(onBarrackSelected);
            composer.J(remembered);
        }
        // changed 0 and defaults 2 make optionView compute its own flags and substitute
        // DisplayName for the null label.
        BarrackSelector.accessOptionView(barrack, null, (F9.l_2) remembered, composer, 0, 2);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object l(Object o, Object o1, Object o2, Object o3) {
        invoke((B.c_2) o, ((Number) o1).intValue(), (Y.m_2) o2, ((Number) o3).intValue());
        return B_2.a;
    }
}
