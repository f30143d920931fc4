package cl.reset.guillermo.appsofia.vista.gestion.asistenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.util.Collections;
import java.util.UUID;
import java.util.function.Function;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** Check-in and check-out from wristbands read by a paired Bluetooth reader (the 'lector Lila'): a read stores the worker's row. */
@RunWith(RobolectricTestRunner.class)
public class AsistenciaLectorTest {
    static final String RUT = "11111111-1";

    /** Opens the screen, picks the paired reader and hands its handler the reader's wristband read until the link is up and a row is stored. */
    static <A extends Activity> Cursor read(Class<A> screenClass, Function<A, Handler> handler, String columns) throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2',?,'Pedro','Rojas','Soto','ana','7',1)", new Object[]{RUT});
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(reader).setName("Lila");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(reader));
        A screen = Robolectric.buildActivity(screenClass, new Intent().putExtra("user", "ana").putExtra("campo", "7")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InputStream sink = shadowOf(reader.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        ((Spinner) screen.findViewById(R.id.spnBluetooth)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        Cursor c = null;
        for (int i = 0; i < 50 && (c == null || !c.moveToFirst()); i++) {
            Thread.sleep(100);
            Message m = handler.apply(screen).obtainMessage();
            m.getData().putString("dato1", RUT + ";Pedro Rojas;1;E=0");
            m.sendToTarget();
            shadowOf(Looper.getMainLooper()).idle();
            c = db.rawQuery("select " + columns + " from asistencia_ where trabajador=? and campo='7' and cerrada='no'", new String[]{RUT});
        }
        assertTrue(c.moveToFirst());
        byte[] b = new byte[sink.available()];
        sink.read(b);
        assertTrue(new String(b).startsWith("bip1\n"));
        return c;
    }

    @Test
    public void aWristbandReadStoresTheEntry() throws Exception {
        Cursor c = read(AsistenciaIngreso.class, AsistenciaIngreso::getHandler, "hora_entrada, hora_entrada2, user");
        // Before the 13:01 cutoff the time is the first entry, after it the second one.
        assertTrue(c.getString(0).length() > 0 || c.getString(1).length() > 0);
        assertEquals("ana", c.getString(2));
        assertEquals(1, c.getCount());
    }

    @Test
    public void aWristbandReadStoresTheExit() throws Exception {
        // Its handler is internal to the app's module; the reader's link hands it its reads.
        Cursor c = read(AsistenciaSalida.class, screen -> {
            try {
                java.lang.reflect.Field f = AsistenciaSalida.class.getDeclaredField("handler");
                f.setAccessible(true);
                return (Handler) f.get(screen);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, "hora_salida, user");
        assertTrue(c.getString(0).length() > 0);
        assertEquals("ana", c.getString(1));
    }
}
