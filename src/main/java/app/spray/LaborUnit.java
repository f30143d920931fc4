/*
 * Declares two labor unit constants, Worker and Bins, with no behavior.
 */
package app.spray;

public enum LaborUnit {
    Worker,
    Bins
}
