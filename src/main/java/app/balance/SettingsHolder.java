package app.balance;

import app.bluetooth.BluetoothController;

import G9.h_2;

final class SettingsHolder {
    private final BluetoothController.DeviceInfo value;

    public SettingsHolder(BluetoothController.DeviceInfo value) {
        this.value = value;
    }

    public final BluetoothController.DeviceInfo getValue() {
        return this.value;
    }

    public SettingsHolder(BluetoothController.DeviceInfo info, int i, h_2 defaultConstructorMarker) {
        // When bit 0 of i is set (i = 1), value is null whatever info holds; the last argument is
        // unused.
        this((i & 1) != 0 ? null : info);
    }
}
