package app.logging;

import D5.o_2;

import E5.n_2;

import F9.a_2;
import G9.p_2;
import G9.q_2;

import android.content.Context;

final class RequestQueueInitializer extends q_2 implements a_2 {
    final Context $context;

    RequestQueueInitializer(Context $context) {
        super(0);
        this.$context = $context;
    }

    @Override
    public final o_2 e() {
        // The queue is built from the application context, not the context that was passed in.
        o_2 queue = n_2.a(this.$context.getApplicationContext());
        p_2.f(queue, "newRequestQueue(context.applicationContext)");
        return queue;
    }
}
