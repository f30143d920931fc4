/*
 * Read-only list type whose default persistentSubList returns a SubList view over the receiver.
 * SubList keeps the backing list and an offset, and translates each index on access. Taking a
 * sub-list of a SubList points straight at the original backing list with combined offsets, rather
 * than nesting views.
 */
package persistent.collections;

import immutable.internal.ListChecks;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface PersistentList<E> extends List<E>, PersistentCollection<E>, KMappedMarker {

    default PersistentList<E> persistentSubList(int fromIndex, int toIndex) {
        return new SubList<>(this, fromIndex, toIndex);
    }

    final class SubList<E> extends kotlin.collections.AbstractList<E> implements PersistentList<E> {

        private final PersistentList<? extends E> list;
        private final int fromIndex;
        private final int toIndex;
        private int size;

        public SubList(PersistentList<? extends E> list, int fromIndex, int toIndex) {
            this.list = list;
            this.fromIndex = fromIndex;
            this.toIndex = toIndex;
            // The bounds are validated against the backing list's size before size is fixed; size
            // is captured once here and not recomputed later.
            ListChecks.checkRangeIndexes(fromIndex, toIndex, list.size());
            this.size = toIndex - fromIndex;
        }

        @Override
        public int getSize() {
            return this.size;
        }

        @Override
        public E get(int index) {
            // The index is checked against this view's size and then shifted, so in a view from 2
            // to 8, get(1) reads element 3 of the backing list.
            ListChecks.checkElementIndex(index, this.size);
            return (E) this.list.get(index + this.fromIndex);
        }

        @Override
        public List subList(int fromIndex, int toIndex) {
            return persistentSubList(fromIndex, toIndex);
        }

        @Override
        public PersistentList persistentSubList(int fromIndex, int toIndex) {
            ListChecks.checkRangeIndexes(fromIndex, toIndex, this.size);
            PersistentList persistentList = this.list;
            int persistentListFromIndex = this.fromIndex;
            int subListFromIndex = fromIndex + persistentListFromIndex;
            // Example: for a view from 2 to 8, persistentSubList(1, 3) yields SubList(list, 3, 5)
            // over the same backing list.
            int subListToIndex = persistentListFromIndex + toIndex;
            return new SubList(persistentList, subListFromIndex, subListToIndex);
        }
    }
}
