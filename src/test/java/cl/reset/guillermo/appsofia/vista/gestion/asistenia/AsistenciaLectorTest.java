/*
 * Runs Bluetooth wristband check-in and check-out against a shadow RFCOMM socket. read() signs in,
 * pairs a reader, opens the given screen and picks the reader from its spinner. It polls until the
 * screen shows it is waiting for a wristband, feeds one wristband line into the socket, and polls
 * asistencia_ until the open row appears. It then checks the exact bytes the screen wrote back.
 * The socket is kept in a static field so a later test can feed a second read over the same link.
 * The last test builds the app's Socket directly with no Bluetooth support and collects what its
 * handler receives.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestBluetooth;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.controlador.gestion.Socket;

/** Check-in and check-out from wristbands read by a paired Bluetooth reader (the 'lector Lila'), linked through the app's Socket: a read stores the worker's row. */
@RunWith(RobolectricTestRunner.class)
public class AsistenciaLectorTest {
    /**
     * The same rut is seeded as a worker and sent in every wristband line, so the stored row can
     * be found by it.
     */
    static final String RUT = "11111111-1";
    /**
     * Set by read() and reused by the afternoon test, so that test must call read() before writing
     * to it.
     */
    static ShadowBluetoothSocket socket;

    /** Opens the screen, picks the paired reader, waits for the link, writes the reader's wristband line into its socket and returns the stored row; the reader is armed, beeps and is armed again. */
    static Cursor read(Class<? extends Activity> screenClass, String columns) throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // The worker row carries campo '7' and the signed-in user, the values the stored row is
        // later filtered and checked on.
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2',?,'Pedro','Rojas','Soto','ana','7',1)", new Object[]{RUT});
        BluetoothDevice reader = TestBluetooth.pair("00:11:22:33:44:66", "Lila");
        Activity screen = Robolectric.buildActivity(screenClass, new Intent().putExtra("user", "ana").putExtra("campo", "7")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The test writes to this socket's input feeder and reads its output sink, so it has to be
        // the socket the screen's link opens to the same device.
        socket = shadowOf(reader.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        // Robolectric's one-argument setSelection also calls the listener itself, which would link the reader twice.
        ((Spinner) screen.findViewById(R.id.spnBluetooth)).setSelection(1, false);
        TextView info = screen.findViewById(R.id.txtRut);
        // Polls up to 50 times at 100 ms, about five seconds, running the main looper each time
        // until the link reports it is waiting; a slow link then just continues and fails at the
        // row check.
        for (int i = 0; i < 50 && !info.getText().toString().equals(screen.getString(R.string.Esperando_lectura_de_pulsera)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One wristband line: rut first, fields separated by ';', ended by CR LF.
        socket.getInputStreamFeeder().write((RUT + ";Pedro Rojas;1;E=0\r\n").getBytes());

        Cursor c = null;
        // The loop body runs at least once, so c is never null after it; the query is repeated
        // until the background read has stored an open row (cerrada 'no').
        for (int i = 0; i < 50 && (c == null || !c.moveToFirst()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            c = db.rawQuery("select " + columns + " from asistencia_ where trabajador=? and campo='7' and cerrada='no'", new String[]{RUT});
        }
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getCount());
        // Advancing the looper four seconds lets the screen's delayed writes to the reader happen
        // before the output is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        InputStream sent = socket.getOutputStreamSink();
        // available() is read once, so only the bytes already written are captured.
        byte[] b = new byte[sent.available()];
        sent.read(b);
        assertEquals("auts 1,1,0\nbip1\nauts 1,1,0\n", new String(b));
        // The cursor is returned open and positioned on the row; callers read from it and do not
        // close it.
        return c;
    }

    @Test
    public void aWristbandReadStoresTheEntry() throws Exception {
        Cursor c = read(AsistenciaIngreso.class, "hora_entrada, hora_entrada2, user");
        // Before the 13:01 cutoff the time is the first entry, after it the second one.
        assertTrue(c.getString(0).length() > 0 || c.getString(1).length() > 0);
        assertEquals("ana", c.getString(2));
    }

    /** The device's zone in which the clock now reads the given hour. */
    static TimeZone at(int hour) {
        // Returns a whole-hour GMT offset, kept in -12..+11, that makes local time show the given
        // hour. For example, at 03 UTC, at(8) gives floorMod(8 - 3 + 12, 24) - 12 = 5, so GMT+5.
        // At 22 UTC it gives floorMod(-2, 24) - 12 = 10, so GMT+10, which is 08 on the next day.
        return TimeZone.getTimeZone(String.format("GMT%+d", Math.floorMod(hour - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour() + 12, 24) - 12));
    }

    @Test
    public void anAfternoonReadAfterAMorningEntryStoresTheSecondEntry() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The first read happens in a morning zone, so it fills the first entry.
            TimeZone.setDefault(at(8));
            read(AsistenciaIngreso.class, "hora_entrada");
            TimeZone.setDefault(at(16));
            // Reuses the link read() left open: the zone is moved to the afternoon and the same
            // wristband line is sent again.
            socket.getInputStreamFeeder().write((RUT + ";Pedro Rojas;1;E=0\r\n").getBytes());
            String second = "";
            for (int i = 0; i < 50 && second.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                // Queries through the app's own database handle and looks only at the second entry
                // column, polling as in read().
                Cursor c = AppSofia.getWritableDb().rawQuery("select hora_entrada2 from asistencia_ where trabajador=?", new String[]{RUT});
                c.moveToFirst();
                second = c.getString(0);
                c.close();
            }
            assertTrue(second.length() > 0);
        } finally {
            // The default zone is shared by every test in the JVM, so it is restored even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aWristbandReadStoresTheExit() throws Exception {
        Cursor c = read(AsistenciaSalida.class, "hora_salida, user");
        assertTrue(c.getString(0).length() > 0);
        assertEquals("ana", c.getString(1));
    }

    @Test
    public void onAPhoneWithoutBluetoothTheLinkReportsItFailed() {
        // With Bluetooth reported as unsupported, the Socket cannot link.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        List<String> got = new ArrayList<>();
        new Socket(ApplicationProvider.getApplicationContext(), "00:11:22:33:44:66", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Socket.texto turns each handler message into the text collected here.
                got.add(Socket.texto(msg));
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The list printing as one element means exactly one message, E400, reached the handler.
        assertEquals("[E400]", got.toString());
    }
}
