/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.scale;

public abstract class PlaceholderBase {
}
