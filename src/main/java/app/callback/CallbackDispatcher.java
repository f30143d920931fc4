/*
 * Hands each delivered message to an executor, which later passes it to the listener while holding
 * the shared lock. Delivery is dropped early when the listener is already null.
 */
package app.callback;

import java.util.concurrent.Executor;

final class CallbackDispatcher implements Callback {
    private final Object lock;

    /** Guarded by {@link lock}. */
    private Listener listener;

    private final Executor executor;

    public CallbackDispatcher(Executor executor, Listener listener) {
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Static accessors let NotifyTask read the listener and the lock.
     */
    static Listener getListener(CallbackDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object getLock(CallbackDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void deliver(Message2 message) {
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        // The task is submitted outside the synchronized block, so the lock is free while the
        // executor accepts it.
        this.executor.execute(new NotifyTask(this, message));
    }
}
