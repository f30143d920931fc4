/*
 * Supplies the lazy initializer for RequestQueueManager's queue: on its first invocation it builds
 * a Volley request queue on the application context of the captured Context.
 */
package app.logging;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

final class RequestQueueInitializer extends Lambda implements Function0 {
    final Context $context;

    RequestQueueInitializer(Context $context) {
        super(0);
        this.$context = $context;
    }

    @Override
    public final RequestQueue invoke() {
        // The application context keeps the long-lived queue from holding on to a short-lived
        // context.
        RequestQueue queue = Volley.newRequestQueue(this.$context.getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(context.applicationContext)");
        return queue;
    }
}
