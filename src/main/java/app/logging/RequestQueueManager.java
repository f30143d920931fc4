/*
 * Shares one Volley request queue across the process. getOrCreate builds the single manager under
 * a lock with a double check on the volatile instance field, and the manager creates its queue
 * through RequestQueueInitializer only on the first getQueue or enqueue call. No separate
 * initialization step is needed, since every caller supplies a Context.
 */
package app.logging;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class RequestQueueManager {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static volatile RequestQueueManager instance;
    private final Lazy requestQueue$delegate;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final RequestQueueManager getOrCreate(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            RequestQueueManager current = RequestQueueManager.instance;
            // The unlocked read skips locking once the instance exists; the second read inside the
            // lock stops two threads that both saw null from building two managers.
            if (current == null) {
                RequestQueueManager created;
                synchronized (this) {
                    created = RequestQueueManager.instance;
                    if (created == null) {
                        // Only the first caller's context is used; contexts passed in later calls
                        // are ignored.
                        created = new RequestQueueManager(context);
                        RequestQueueManager.instance = created;
                    }
                }
                return created;
            }
            return current;
        }
    }

    /** RequestQueueManager.getOrCreate(context) as the Kotlin callers write it. */
    public static RequestQueueManager getOrCreate(Context context) {
        return Companion.getOrCreate(context);
    }

    public RequestQueueManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.requestQueue$delegate = LazyKt.lazy(new RequestQueueInitializer(context));
    }

    public final RequestQueue getQueue() {
        // Kotlin's lazy is synchronized by default, so concurrent first calls still build a single
        // queue.
        return (RequestQueue) this.requestQueue$delegate.getValue();
    }

    public final void enqueue(Request request) {
        Intrinsics.checkNotNullParameter(request, "req");
        RequestQueue queue = getQueue();
        queue.add(request);
    }
}
