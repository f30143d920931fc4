package app.util;

import android.util.LongSparseArray;

import u9.K_2;

public abstract class SparseLongArrayIterators {
    public static final K_2 keyIterator(LongSparseArray array) {

        return new K_2() {
            private int index;

            @Override
            public long b() {

                // Call hasNext first; b() reads keyAt with no bounds check of its own.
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
