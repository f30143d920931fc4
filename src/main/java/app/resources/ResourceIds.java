/*
 * Holds three integer view identifiers; nothing here derives or checks them.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int firstViewId = 2131297772;

    public static final int secondViewId = 2131299725;

    public static final int thirdViewId = 2131301016;
}
