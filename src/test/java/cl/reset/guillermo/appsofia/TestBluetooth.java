package cl.reset.guillermo.appsofia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.test.core.app.ApplicationProvider;

import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.util.Collections;
import java.util.UUID;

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

    /** What the phone sends the paired device over Robolectric's socket. */
    public static InputStream sent(BluetoothDevice device) throws Exception {
        return shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
    }

    /** Waits (at most 5 s) for the screen's own connection thread to link and send its first bytes, the greeting. */
    public static void awaitFirstBytes(InputStream sent) throws Exception {
        for (int i = 0; i < 50 && sent.available() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The bytes sent since the last read, as text. */
    public static String read(InputStream sent) throws Exception {
        byte[] b = new byte[sent.available()];
        sent.read(b);
        return new String(b, "UTF-8");
    }
}
