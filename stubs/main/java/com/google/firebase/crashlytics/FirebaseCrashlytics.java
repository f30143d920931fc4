// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The real library needs a
// Firebase project's configuration (google-services) that this build does not have, so its getInstance()
// would fail; this one keeps the custom keys and writes each reported exception to the device log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> keys = new LinkedHashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal " + keys, throwable);
    }
}
