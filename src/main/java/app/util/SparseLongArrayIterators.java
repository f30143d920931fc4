package app.util;

import android.util.LongSparseArray;

import kotlin.collections.LongIterator;

public abstract class SparseLongArrayIterators {
    public static final LongIterator keyIterator(LongSparseArray array) {

        return new LongIterator() {
            private int index;

            @Override
            public long nextLong() {

                // Call hasNext first; nextLong() reads keyAt with no bounds check of its own.
                return array.keyAt(index++);
            }

            @Override
            public boolean hasNext() {
                // Size is read again on every call, not cached.
                return index < array.size();
            }
        };
    }
}
