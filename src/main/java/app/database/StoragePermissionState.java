/*
 * Immutable value holding a storage grant flag plus separate read and write flags. It has no
 * accessors, so its flags are visible only through equals, hashCode and toString.
 */
package app.database;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StoragePermissionState {
    public static final Companion companion = new Companion(null);

    private final boolean isGranted;
    private final boolean hasReadPermission;
    private final boolean hasWritePermission;

    public StoragePermissionState(boolean isGranted, boolean hasReadPermission, boolean hasWritePermission) {
        this.isGranted = isGranted;
        this.hasReadPermission = hasReadPermission;
        this.hasWritePermission = hasWritePermission;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        // Any object that is not a StoragePermissionState, null included, is unequal.
        if (!(other instanceof StoragePermissionState)) return false;
        StoragePermissionState that = (StoragePermissionState) other;
        if (isGranted != that.isGranted) return false;
        if (hasReadPermission != that.hasReadPermission) return false;
        return hasWritePermission == that.hasWritePermission;
    }

    @Override
    public int hashCode() {
        // Folds the flags as 0 or 1 in base 31, so read-only gives (0*31+1)*31+0 = 31.
        int result = isGranted ? 1 : 0;
        result = result * 31 + (hasReadPermission ? 1 : 0);
        result = result * 31 + (hasWritePermission ? 1 : 0);
        return result;
    }

    public String toString() {
        return "StoragePermissionState(isGranted=" + isGranted +
                ", hasReadPermission=" + hasReadPermission +
                ", hasWritePermission=" + hasWritePermission + ")";
    }

    /**
     * Empty companion; the marker constructor ignores its argument and calls the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
