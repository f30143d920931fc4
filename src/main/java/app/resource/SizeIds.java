/*
 * Holds three consecutive int constants named small, medium and large.
 */
package app.resource;

@SuppressWarnings("all")
public abstract class SizeIds {

  public static final int sizeSmall = 2131165390;

  public static final int sizeMedium = 2131165391;

  public static final int sizeLarge = 2131165392;
}
