/*
 * Callback with no arguments and no result, invoked through run.
 */
package app.metrics;

public interface Task {
    void run();
}
