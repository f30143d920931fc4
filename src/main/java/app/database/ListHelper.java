package app.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ListHelper {
    /**
     * Returns an unmodifiable list with the elements of the given array; null elements are rejected.
     */
    public static <T> List<T> toImmutableList(T[] array) {
        // The elements are copied into a new list, so later writes to the array do not reach the
        // returned view.
        java.util.ArrayList<T> holder = new java.util.ArrayList<>(array.length);
        for (T item : array) {
            Objects.requireNonNull(item);
            holder.add(item);
        }
        return Collections.unmodifiableList(holder);
    }
}
