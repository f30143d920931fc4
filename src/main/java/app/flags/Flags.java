/*
 * Exposes one shared FlagHolder whose isEnabled returns a private static flag that starts true.
 */
package app.flags;

public interface Flags {
    FlagHolder flagHolder = FlagHolder.INSTANCE;

    final class FlagHolder {
        static final FlagHolder INSTANCE = new FlagHolder();
        private static boolean enabled = true;

        private FlagHolder() {
        }

        public final boolean isEnabled() {
            return enabled;
        }
    }
}
