/*
 * Immutable value holding an overall location grant flag plus separate fine and coarse flags.
 * Equality and hash use all three flags, but only the overall grant has an accessor.
 */
package app.database;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationPermissionState {
    /**
     * The companion has no members. Its public constructor ignores the marker argument and
     * delegates to the private one.
     */
    public static final Companion companion = new Companion(null);

    private final boolean isGranted;
    private final boolean hasFineLocation;
    private final boolean hasCoarseLocation;

    public LocationPermissionState(boolean isGranted, boolean hasFineLocation, boolean hasCoarseLocation) {
        this.isGranted = isGranted;
        this.hasFineLocation = hasFineLocation;
        this.hasCoarseLocation = hasCoarseLocation;
    }

    public final boolean getIsGranted() {
        return isGranted;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocationPermissionState)) return false;
        LocationPermissionState that = (LocationPermissionState) other;
        if (isGranted != that.isGranted) return false;
        if (hasFineLocation != that.hasFineLocation) return false;
        return hasCoarseLocation == that.hasCoarseLocation;
    }

    @Override
    public int hashCode() {
        // Each flag counts as 0 or 1 in base 31, so granted with only coarse gives (1*31+0)*31+1 =
        // 962.
        int result = isGranted ? 1 : 0;
        result = result * 31 + (hasFineLocation ? 1 : 0);
        result = result * 31 + (hasCoarseLocation ? 1 : 0);
        return result;
    }

    public String toString() {
        return "LocationPermissionState(isGranted=" + isGranted +
                ", hasFineLocation=" + hasFineLocation +
                ", hasCoarseLocation=" + hasCoarseLocation + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
