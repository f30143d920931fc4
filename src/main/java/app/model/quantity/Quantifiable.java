/*
 * Declares an interface whose implementers expose a single double value.
 */
package app.model.quantity;

public interface Quantifiable {
   double getValue();
}
