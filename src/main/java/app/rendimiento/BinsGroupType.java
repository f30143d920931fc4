/*
 * Whether a bins group is platform or local, each with a lowercase label.
 */
package app.rendimiento;

public enum BinsGroupType {
    Platform("platform"),
    Local("local");

    private final String label;

    BinsGroupType(String label) {
        this.label = label;
    }
}
