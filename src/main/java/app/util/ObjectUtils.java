package app.util;

import java.util.Objects;

/**
 * Static null-handling helpers over java.util.Objects.
 */
public abstract class ObjectUtils {
    /**
     * Null-safe: two nulls are equal, and a single null is not equal to anything else.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hashOf(Object... values) {
        return Objects.hash(values);
    }

    /**
     * getClass() throws NullPointerException on null, so this returns value unchanged only when it
     * is non-null.
     */
    public static Object requireClass(Object value) {
        value.getClass();
        return value;
    }

    public static Object requireNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
