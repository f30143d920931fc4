/*
 * Declares an empty abstract base class that holds no fields or methods.
 */
package app.adapter3;

public abstract class BaseAdapter2 {
}
