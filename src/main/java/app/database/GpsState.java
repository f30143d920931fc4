/*
 * Immutable value recording whether GPS is enabled; equality, hash and text depend only on that
 * flag.
 */
package app.database;

public final class GpsState {
    private final boolean isEnabled;

    public GpsState(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public final boolean getIsEnabled() {
        return isEnabled;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GpsState)) return false;
        GpsState that = (GpsState) other;
        return isEnabled == that.isEnabled;
    }

    @Override
    public int hashCode() {
        // Enabled hashes to 1 and disabled to 0.
        return isEnabled ? 1 : 0;
    }

    public String toString() {
        return "GpsState(isEnabled=" + isEnabled + ")";
    }
}
