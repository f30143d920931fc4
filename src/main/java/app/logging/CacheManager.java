/*
 * Keeps one process-wide wrapper around a private SharedPreferences file for reading and writing
 * string sets. The Companion creates the instance once in initialize, using a locked double check
 * on the volatile instance field. getInstance throws until that has happened, so initialize must
 * run before any read or write. After initializing, the stored log sync key set is written to the
 * debug log.
 */
package app.logging;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class CacheManager {
    public static final Companion Companion = new Companion(null);
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * built instance.
     */
    private static volatile CacheManager instance;
    private final SharedPreferences prefs;
    private final com.google.gson.Gson cacheStore;

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final CacheManager getInstance() {
            CacheManager instance = CacheManager.instance;
            if (instance != null) {
                return instance;
            }
            // Throws instead of creating the instance here, because no Context is available to
            // open the preferences.
            throw new IllegalStateException("CacheManager must be initialized first. Call CacheManager.initialize(context) in your Application class.");
        }

        public final void initialize(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (CacheManager.instance == null) {
                synchronized (this) {
                    if (CacheManager.instance == null) {
                        // The application context is kept, so the singleton does not hold on to
                        // whatever shorter-lived context the caller passed.
                        CacheManager.instance = new CacheManager(context.getApplicationContext());
                    }
                }
            }
            CacheManager current = CacheManager.instance;
            DebugLog.logger.log(String.valueOf(current != null ? current.getStringSet("log_sync_cache_v1") : null));
        }
    }

    private CacheManager(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sofia_cache_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        this.cacheStore = new com.google.gson.Gson();
    }

    public Set<String> getStringSet(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A null result is also replaced by SetsKt.emptySet(), so callers never get null. SharedPreferences
        // sets must not be modified by callers.
        Set<String> set = this.prefs.getStringSet(key, SetsKt.emptySet());
        return set == null ? SetsKt.emptySet() : set;
    }

    public void putStringSet(String key, Set<String> value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putStringSet(key, value);
        // apply() writes to disk in the background and returns at once, while later reads of these
        // preferences already see the new set.
        editor.apply();
    }
}
