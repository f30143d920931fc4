/*
 * Fills the dialog's list: first a single entry from BarrackItem, then barracks.size() entries
 * from ItemContent, with an ItemKey over NullKey giving null for every index.
 */
package app.composables;

import B.x_2;

import java.util.List;

import t9.B_2;

final class LazyColumnContent extends G9.q_2 implements F9.l_2 {
    final List barracks;
    final F9.l_2 onBarrackSelected;
    final int dirty;

    LazyColumnContent(List barracks, F9.l_2 onBarrackSelected, int dirty) {
        super(1);
        this.barracks = barracks;
        this.onBarrackSelected = onBarrackSelected;
        this.dirty = dirty;
    }

    public final void invoke(x_2 lazyListScope) {
        G9.p_2.g(lazyListScope, "$this$LazyColumn");
        // Both content lambdas are wrapped with the same keys their Q traces report: 1719677437
        // and -632812321.
        x_2.b(lazyListScope, null, null, g0.c_2.c(1719677437, true, new BarrackItem(onBarrackSelected, dirty)), 3,
                null);
        List list = barracks;
        NullKey nullKey = NullKey.INSTANCE;
        lazyListScope.d(list.size(), null, new ItemKey(nullKey, list),
                g0.c_2.c(-632812321, true, new ItemContent(list, onBarrackSelected, dirty)));
    }

    @Override
    public Object i(Object o) {
        invoke((x_2) o);
        return B_2.a;
    }
}
