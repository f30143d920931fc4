package app.util;

import androidx.core.util.Pools;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps androidx Pools.SimplePool so that acquire and release run one at a time under a private
 * lock.
 */
public class SynchronizedObjectPool extends Pools.SimplePool implements ObjectPool {

    private final Object lock = new Object();

    public SynchronizedObjectPool(int maxSize) {
        super(maxSize);
    }

    @Override
    public boolean release(Object instance) {
        // A null instance is rejected here, before the lock is taken.
        Intrinsics.checkNotNullParameter(instance, "instance");
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public Object acquire() {
        // The superclass returns null when the pool is empty, and this call passes that null
        // through.
        synchronized (lock) {
            return super.acquire();
        }
    }
}
