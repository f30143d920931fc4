/*
 * Maps a list index to a value by applying the captured function to the item at that index; an
 * index outside the array throws ArrayIndexOutOfBoundsException.
 */
package app.modelo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemIndexLambda extends Lambda implements Function1 {
    final Object[] $items;
    final Function1 $key;

    public ItemIndexLambda(Function1 key, Object[] items) {
        super(1);
        this.$key = key;
        this.$items = items;
    }

    public final Object invoke(int index) {
        return this.$key.invoke(this.$items[index]);
    }

    @Override
    public Object invoke(Object index) {
        return invoke(((Number) index).intValue());
    }
}
