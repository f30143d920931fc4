/*
 * Pairs a list of items with a total supplied separately, and getValue returns that stored total
 * without computing anything from the list.
 */
package app.model.quantity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ItemizedQuantity implements Quantifiable {
    private final double total;
    private final List items;

    public ItemizedQuantity(List list, double total) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
        this.total = total;
    }

    @Override
    public double getValue() {
        return this.total;
    }

    public final List getItems() {
        return this.items;
    }
}
