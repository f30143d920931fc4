/*
 * Pairs a context with a Handler and throws at construction if either is null; both fields are
 * private and have no accessors.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;

public final class HandlerHolder {
    private final Context context;
    private final Handler handler;

    public HandlerHolder(Context context, Handler handler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.context = context;
        this.handler = handler;
    }
}
