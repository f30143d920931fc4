/*
 * Lists the two work modes, Individual and Group, in ordinal order.
 */
package app.ui.work;

public enum WorkMode {
    Individual,
    Group
}
