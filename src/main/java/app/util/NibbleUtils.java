/*
 * Keeps the low four bits of an int, e.g. 0xAB gives 11 and -1 gives 15.
 */
package app.util;

public abstract class NibbleUtils {
    public static int lowNibble(int value) {
        return value & 15;
    }
}
