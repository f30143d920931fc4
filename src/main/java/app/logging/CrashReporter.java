/*
 * Forwards a throwable to Firebase Crashlytics and echoes its text to the platform debug log under
 * the ANY_ERROR tag, through one shared instance.
 */
package app.logging;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashReporter {

    public static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    /**
     * Reports an exception to Firebase Crashlytics.
     * @param exception The exception to report
     */
    public final void logException(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        Intrinsics.checkNotNullExpressionValue(crashlytics, "getInstance()");

        // A failure while recording or logging is only printed, so it does not propagate into the
        // caller's own error handling.
        try {

            crashlytics.recordException(exception);

            Log.d("ANY_ERROR", exception.toString());
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

}
