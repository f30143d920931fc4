/*
 * Builds the leading row of the barrack list: an option with no barrack, labelled by DefaultTitle,
 * whose tap goes through a ClearSelection so the selection callback receives null.
 * LazyColumnContent hands it to x_2.b before it registers the per-barrack ItemContent.
 */
package app.composables;

import t9.B_2;

final class BarrackItem extends G9.q_2 implements F9.q_2 {
    final F9.l_2 onBarrackSelected;
    final int dirty;

    BarrackItem(F9.l_2 onBarrackSelected, int dirty) {
        super(3);
        this.onBarrackSelected = onBarrackSelected;
        this.dirty = dirty;
    }

    public final void invoke(B.c_2 itemScope, Y.m_2 composer, int changed) {
        G9.p_2.g(itemScope, "$this$item");
        // The body is skipped only when changed & 0x51 is exactly 16 (bit 4 set, bits 0 and 6
        // clear) and t() is true. For example, changed 16 can skip, but changed 17 always runs.
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1719677437, changed, -1,
                    "com.example.fieldapp.vista.composables.BarrackSelectionDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BarrackSelector.kt:155)");
        }
        DefaultTitle title = DefaultTitle.INSTANCE;
        F9.l_2 onSelected = onBarrackSelected;
        boolean selectionChanged = composer.T(onSelected);
        Object remembered = composer.f();
        if (selectionChanged || remembered == Y.m_2.a.a()) {
            remembered = new ClearSelection(onSelected);
            composer.J(remembered);
        }
        // changed 54 is 6 | 0x30, the lower flags for the first two arguments, which are fixed
        // here as null and the DefaultTitle singleton. So the row reads "Seleccionar cuartel" and
        // never shows hectares.
        BarrackSelector.accessOptionView(null, title, (F9.l_2) remembered, composer, 54, 0);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object o, Object o1, Object o2) {
        invoke((B.c_2) o, (Y.m_2) o1, ((Number) o2).intValue());
        return B_2.a;
    }
}
