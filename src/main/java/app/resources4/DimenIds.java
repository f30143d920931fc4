/*
 * Holds two fixed integer dimension identifiers as compile-time constants.
 */
package app.resources4;

public abstract class DimenIds {
    public static final int DIMEN_ID_FIRST = 2131165332;

    public static final int DIMEN_ID_SECOND = 2131165333;
}
