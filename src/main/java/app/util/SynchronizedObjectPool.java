package app.util;

import G9.p_2;

public class SynchronizedObjectPool extends BaseObjectPool {

    /**
     * Private, so only acquire and release contend for it.
     */
    private final Object lock = new Object();

    public SynchronizedObjectPool(int maxSize) {
        super(maxSize);
    }

    @Override
    public boolean release(Object instance) {
        // Runs before the lock is taken.
        p_2.g(instance, "instance");
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
