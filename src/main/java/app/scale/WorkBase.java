/*
 * Abstract and empty, so subclasses inherit no fields or methods.
 */
package app.scale;

public abstract class WorkBase {
}
