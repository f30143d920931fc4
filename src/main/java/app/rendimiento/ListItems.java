/*
 * Returns list element at index 5; null lists are rejected and lists under six elements throw.
 */
package app.rendimiento;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListItems {
    public static final Object getItem(List list) {
        return getSixthItem(list);
    }

    private static final Object getSixthItem(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.get(5);
    }
}
