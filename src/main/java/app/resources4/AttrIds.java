/*
 * Holds three fixed integer attribute identifiers as compile-time constants.
 */
package app.resources4;

public abstract class AttrIds {
    public static final int ATTR_ID_FIRST = 2130968621;

    public static final int ATTR_ID_SECOND = 2130969214;

    public static final int ATTR_ID_THIRD = 2130969456;
}
