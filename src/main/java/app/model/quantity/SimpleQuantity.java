/*
 * Wraps one fixed number so it can be read through the Quantifiable interface.
 */
package app.model.quantity;

public final class SimpleQuantity implements Quantifiable {
    private final double value;

    public SimpleQuantity(double value) {
        this.value = value;
    }

    @Override
    public double getValue() {
        return this.value;
    }
}
