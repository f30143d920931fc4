/*
 * Maps an index to keyProvider's result for items.get(index), so an out-of-range index throws from
 * List.get; MaquinariaListBuilder pairs it with NoKeyProvider, so there every index gives null.
 */
package app.composables;

import java.util.List;

public final class ItemAtIndexFunction extends G9.q_2 implements F9.l_2 {
    final F9.l_2 keyProvider;
    final List items;

    public ItemAtIndexFunction(F9.l_2 keyProvider, List list) {
        super(1);
        this.keyProvider = keyProvider;
        this.items = list;
    }

    public final Object invoke(int index) {
        return this.keyProvider.i(this.items.get(index));
    }

    @Override
    public Object i(Object index) {
        return invoke(((Number) index).intValue());
    }
}
