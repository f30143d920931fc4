package app.graphics;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A static initializer runs once per class loader, so the library is loaded once.
 */
public abstract class PathNative {

    private static final Sentinel SENTINEL;

    private static final class Sentinel {
        public Sentinel(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Sentinel() {
        }
    }

    // Loads the native path library when the class is first used
    static {
        Sentinel sentinel = new Sentinel(null);
        SENTINEL = sentinel;
        System.loadLibrary("androidx.graphics.path");
    }
}
