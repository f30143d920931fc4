/*
 * Creates an ItemLoader for a session and exposes the mode constants that ItemLoader compares
 * against. Each startSession call builds a new loader from the stored context and the current
 * listener, replacing any earlier loader. getSession returns null until the first start.
 */
package app.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class SessionController {
    private final Context context;
    private ItemLoader session;
    private ProgressListener listener;

    public SessionController(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listener = new ProgressListener();
    }

    public final ItemLoader getSession() {
        return session;
    }

    public final void startSession(boolean extra, int mode) {
        this.session = new ItemLoader(listener, extra, mode, context);
    }

    /**
     * Affects only sessions started afterwards; an existing loader keeps the listener it was
     * given.
     */
    public final void setListener(ProgressListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.listener = listener;
    }

    public final static class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The companion forwards to the static getters, so both paths return the same values, 2
         * and 3.
         */
        public final int getModeTwo() {
            return SessionController.getModeTwo();
        }

        public final int getModeThree() {
            return SessionController.getModeThree();
        }
    }

    public static class ProgressListener {
        /**
         * Does nothing by default. Override it to receive the selected code, its index in the
         * visible steps, and the percent.
         */
        public void onProgress(int arg1, int arg2, int arg3) {
        }
    }

    public static final int getModeTwo() {
        return SessionController.MODE_TWO;
    }

    public static final int getModeThree() {
        return SessionController.MODE_THREE;
    }

    public static final Companion companion = new Companion(null);

    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;
    private static final int MODE_THREE = 3;
    public static final int DEFAULT_SIZE = 8;
}
