/*
 * Supplies a current numeric reading as a double through getValue.
 */
package app.metrics;

public interface ValueSource {
    double getValue();
}
