/*
 * Maps an index to key.i(items.get(index)). With NullKey, as LazyColumnContent uses it, every
 * index yields null.
 */
package app.composables;

import java.util.List;

public final class ItemKey extends G9.q_2 implements F9.l_2 {
    final F9.l_2 key;
    final List items;

    public ItemKey(F9.l_2 key, List items) {
        super(1);
        this.key = key;
        this.items = items;
    }

    public final Object invoke(int index) {
        return key.i(items.get(index));
    }

    @Override
    public Object i(Object o) {
        return invoke(((Number) o).intValue());
    }
}
