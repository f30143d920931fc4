/*
 * Immutable value holding three Bluetooth flags: supported, enabled and permissions granted. Two
 * snapshots are equal only when all three flags match.
 */
package app.database;

public final class BluetoothPermissionState {
    private final boolean isSupported;
    private final boolean isEnabled;
    private final boolean hasPermissions;

    public BluetoothPermissionState(boolean isSupported, boolean isEnabled, boolean hasPermissions) {
        this.isSupported = isSupported;
        this.isEnabled = isEnabled;
        this.hasPermissions = hasPermissions;
    }

    public final boolean getHasPermissions() {
        return hasPermissions;
    }

    public final boolean getIsEnabled() {
        return isEnabled;
    }

    public final boolean getIsSupported() {
        return isSupported;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        // Any other type, null included, is unequal, because instanceof is false for null.
        if (!(other instanceof BluetoothPermissionState)) return false;
        BluetoothPermissionState that = (BluetoothPermissionState) other;
        if (isSupported != that.isSupported) return false;
        if (isEnabled != that.isEnabled) return false;
        return hasPermissions == that.hasPermissions;
    }

    @Override
    public int hashCode() {
        // Folds the flags as 0 or 1 digits in base 31, so all true gives (1*31+1)*31+1 = 993, and
        // equal states always hash alike.
        int result = isSupported ? 1 : 0;
        result = result * 31 + (isEnabled ? 1 : 0);
        result = result * 31 + (hasPermissions ? 1 : 0);
        return result;
    }

    public String toString() {
        return "BluetoothPermissionState(isSupported=" + isSupported +
                ", isEnabled=" + isEnabled +
                ", hasPermissions=" + hasPermissions + ")";
    }
}
