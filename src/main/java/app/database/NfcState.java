/*
 * Immutable value recording whether NFC hardware is present and whether it is turned on; equality
 * compares both flags.
 */
package app.database;

public final class NfcState {
    private final boolean isSupported;
    private final boolean isEnabled;

    public NfcState(boolean isSupported, boolean isEnabled) {
        this.isSupported = isSupported;
        this.isEnabled = isEnabled;
    }

    public final boolean getIsEnabled() {
        return isEnabled;
    }

    public final boolean getIsSupported() {
        return isSupported;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NfcState)) return false;
        NfcState that = (NfcState) other;
        if (isSupported != that.isSupported) return false;
        return isEnabled == that.isEnabled;
    }

    @Override
    public int hashCode() {
        // Supported but off hashes to 1*31+0 = 31, and supported and on gives 32.
        int result = isSupported ? 1 : 0;
        result = result * 31 + (isEnabled ? 1 : 0);
        return result;
    }

    public String toString() {
        return "NfcState(isSupported=" + isSupported +
                ", isEnabled=" + isEnabled + ")";
    }
}
