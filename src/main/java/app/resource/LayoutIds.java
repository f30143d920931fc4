/*
 * Holds one fixed int constant, read through the class name.
 */
package app.resource;

@SuppressWarnings("all")
public abstract class LayoutIds {
  public static final int layoutResourceId = 2130969525;
}
