package cl.reset.guillermo.appsofia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;

/** Test helper: a Bluetooth printer or reader paired with the phone, as the screens that list paired devices find it. */
public final class TestBluetooth {
    private TestBluetooth() {
    }

    /** Grants the Bluetooth permissions, turns the adapter on and makes the device (address, name) its one paired device. */
    public static BluetoothDevice pair(String address, String name) {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        return device;
    }
}
