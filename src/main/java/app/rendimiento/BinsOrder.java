/*
 * First or last bin order, each constant carrying a lowercase label.
 */
package app.rendimiento;

public enum BinsOrder {
    First("first"),
    Last("last");

    private final String label;

    BinsOrder(String label) {
        this.label = label;
    }
}
