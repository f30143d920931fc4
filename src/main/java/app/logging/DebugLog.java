/*
 * Routes debug messages to the platform log under the debug_app tag through one shared Logger2
 * instance.
 */
package app.logging;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

public abstract class DebugLog {
    /**
     * Built through the marker constructor because the no-argument constructor is private.
     */
    public static final Logger2 logger = new Logger2((DefaultConstructorMarker) null);
    // Callers also reach the one logger as DebugLog.Companion, DebugLog.INSTANCE and DebugLog.log(msg).
    public static final Logger2 Companion = logger;
    public static final Logger2 INSTANCE = logger;

    public static void log(String msg) {
        logger.log(msg);
    }

    public static final class Logger2 {
        private Logger2() {

        }

        public Logger2(DefaultConstructorMarker $constructor_marker) {
            this();
        }


        public void log(String msg) {

// A null message fails here with a Kotlin null-check exception before anything is logged.
Intrinsics.checkNotNullParameter(msg, "msg");

Log.d("debug_app", msg);

        }
    }
}
