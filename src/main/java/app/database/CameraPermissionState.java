/*
 * Immutable value wrapping a single camera-permission flag; equality, hash and text all come from
 * that one flag.
 */
package app.database;

public final class CameraPermissionState {
    private final boolean isGranted;

    public CameraPermissionState(boolean isGranted) {
        this.isGranted = isGranted;
    }

    public final boolean getIsGranted() {
        return isGranted;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraPermissionState)) return false;
        CameraPermissionState that = (CameraPermissionState) other;
        return isGranted == that.isGranted;
    }

    @Override
    public int hashCode() {
        // 1 when granted and 0 otherwise, which agrees with equals.
        return isGranted ? 1 : 0;
    }

    public String toString() {
        return "CameraPermissionState(isGranted=" + isGranted + ")";
    }
}
