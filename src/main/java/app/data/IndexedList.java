/*
 * Pairs an integer index with a list and gives the pair value semantics: two instances are equal
 * when both the indexes and the lists compare equal. The list is held by reference, so changing
 * its contents after the pair goes into a hash-based collection changes its hash code.
 */
package app.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedList {
    private int index;
    private List items;

    /**
     * A null list throws; the index accepts any value and has no getter.
     */
    public IndexedList(int index, List items) {
        Intrinsics.checkNotNullParameter(items, "list");
        this.index = index;
        this.items = items;
    }

    public final List getItems() {
        return this.items;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IndexedList)) {
            return false;
        } else {
            IndexedList list = (IndexedList) other;
            if (this.index != list.index) {
                return false;
            } else if (!Intrinsics.areEqual(this.items, list.items)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        int result = Integer.hashCode(this.index);
        result = result * 31 + this.items.hashCode();
        return result;
    }

    public String toString() {
        return "LatLng2(index=" + this.index + ", list=" + this.items + ")";
    }
}
