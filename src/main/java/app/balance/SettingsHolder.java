/*
 * Wraps one BluetoothController.DeviceInfo, which may be null, behind a read-only getter.
 */
package app.balance;

import app.bluetooth.BluetoothController;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class SettingsHolder {
    private final BluetoothController.DeviceInfo value;

    public SettingsHolder(BluetoothController.DeviceInfo value) {
        this.value = value;
    }

    public final BluetoothController.DeviceInfo getValue() {
        return this.value;
    }

    /**
     * If bit 0 of i is set, info is ignored and null is stored, e.g. i = 1 gives null whatever
     * info holds.
     */
    public SettingsHolder(BluetoothController.DeviceInfo info, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : info);
    }
}
