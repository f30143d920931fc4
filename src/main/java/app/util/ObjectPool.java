/*
 * Contract for a pool that hands out instances and takes them back.
 */
package app.util;

public interface ObjectPool {

    boolean release(Object instance);

    Object acquire();
}
