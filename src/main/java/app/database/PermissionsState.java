/*
 * Immutable snapshot grouping six device-state values (Bluetooth, location, GPS, camera, storage,
 * NFC) into one object. Two snapshots are equal only when all six parts are equal, and the text
 * form lists every part.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionsState {
    private final BluetoothPermissionState bluetooth;
    private final LocationPermissionState location;
    private final GpsState gps;
    private final CameraPermissionState camera;
    private final StoragePermissionState storage;
    private final NfcState nfc;

    public PermissionsState(BluetoothPermissionState bluetooth,
                            LocationPermissionState location,
                            GpsState gps,
                            CameraPermissionState camera,
                            StoragePermissionState storage,
                            NfcState nfc) {
        // All six parts are required, and a null argument throws before any field is set. This is
        // what lets hashCode call each part's hashCode without null checks.
        Intrinsics.checkNotNullParameter(bluetooth, "bluetooth");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(gps, "gps");
        Intrinsics.checkNotNullParameter(camera, "camera");
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(nfc, "nfc");
        this.bluetooth = bluetooth;
        this.location = location;
        this.gps = gps;
        this.camera = camera;
        this.storage = storage;
        this.nfc = nfc;
    }

    /**
     * Storage has no getter, but it still counts in equals, hashCode and toString.
     */
    public final BluetoothPermissionState getBluetooth() {
        return bluetooth;
    }

    public final CameraPermissionState getCamera() {
        return camera;
    }

    public final GpsState getGps() {
        return gps;
    }

    public final LocationPermissionState getLocation() {
        return location;
    }

    public final NfcState getNfc() {
        return nfc;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PermissionsState)) return false;
        PermissionsState that = (PermissionsState) other;
        // areEqual delegates to each part's equals, which compares flags, so two separately built
        // snapshots with the same flags are equal.
        if (!Intrinsics.areEqual(bluetooth, that.bluetooth)) return false;
        if (!Intrinsics.areEqual(location, that.location)) return false;
        if (!Intrinsics.areEqual(gps, that.gps)) return false;
        if (!Intrinsics.areEqual(camera, that.camera)) return false;
        if (!Intrinsics.areEqual(storage, that.storage)) return false;
        if (!Intrinsics.areEqual(nfc, that.nfc)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 before adding each later part, in field order. If every part hashes to
        // 1 the result is 29583456, and large part hashes wrap silently on int overflow.
        int result = bluetooth.hashCode();
        result = result * 31 + location.hashCode();
        result = result * 31 + gps.hashCode();
        result = result * 31 + camera.hashCode();
        result = result * 31 + storage.hashCode();
        result = result * 31 + nfc.hashCode();
        return result;
    }

    public String toString() {
        // Embeds each part's own toString, so the text shows every flag of every part.
        return "PermissionsState(bluetooth=" + bluetooth +
                ", location=" + location +
                ", gps=" + gps +
                ", camera=" + camera +
                ", storage=" + storage +
                ", nfc=" + nfc + ")";
    }
}
