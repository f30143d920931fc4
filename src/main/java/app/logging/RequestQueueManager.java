package app.logging;

import D5.n_2;
import D5.o_2;

import G9.h_2;
import G9.p_2;

import android.content.Context;

public final class RequestQueueManager {
    public static final Companion Companion = new Companion((h_2) null);
    /**
     * volatile lets the unsynchronized first read see a fully built instance.
     */
    private static volatile RequestQueueManager instance;
    private final t9.i_2 requestQueue$delegate;

    public static final class Companion {
        private Companion() {
        }

        public Companion(h_2 $constructor_marker) {
            this();
        }

        /**
         * Only the first call's context is used. Later contexts are ignored once the instance
         * exists.
         */
        public final RequestQueueManager getOrCreate(Context context) {
            p_2.g(context, "context");
            RequestQueueManager current = RequestQueueManager.instance;
            if (current == null) {
                RequestQueueManager created;
                synchronized (this) {
                    created = RequestQueueManager.instance;
                    if (created == null) {
                        // Only this path shares one instance. The public constructor can still
                        // make others.
                        created = new RequestQueueManager(context);
                        RequestQueueManager.instance = created;
                    }
                }
                return created;
            }
            return current;
        }
    }

    public RequestQueueManager(Context context) {
        p_2.g(context, "context");
        // Only the context is stored here. The queue itself is built by RequestQueueInitializer.
        this.requestQueue$delegate = t9.j_2.a(new RequestQueueInitializer(context));
    }

    public final o_2 getQueue() {
        return (o_2) this.requestQueue$delegate.getValue();
    }

    public final void enqueue(n_2 request) {
        // The check reports the argument as "req".
        p_2.g(request, "req");
        o_2 queue = getQueue();
        queue.a(request);
    }
}
