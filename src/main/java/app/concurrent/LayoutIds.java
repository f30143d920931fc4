/*
 * Holds two int constants, assigned once in the static initializer.
 */
package app.concurrent;

public abstract class LayoutIds {
    public static final int ID_7F120125;
    public static final int ID_7F120129;

    static {
        ID_7F120125 = 2131951909;
        ID_7F120129 = 2131951913;
    }
}
