/*
 * Holds one integer resource identifier, set once by a static initializer.
 */
package app.resources3;

public abstract class ResourceIds {
    public static final int themeResId;

    static {
        themeResId = 2131886829;
    }
}
