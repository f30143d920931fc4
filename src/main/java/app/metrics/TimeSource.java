/*
 * Supplies a time reading as a long through getTime.
 */
package app.metrics;

public interface TimeSource {
    long getTime();
}
