/*
 * Drives the automatic NFC labour screen: each card read, delivered as an NDEF intent, stores the
 * job's quantity for that worker at once, and a second read of the same card too soon is refused.
 * The test seeds the job and the worker and builds the screen from the extras the labour screen
 * would pass. It then delivers reads through the controller's newIntent and checks
 * trabajadores_en_labor after each one.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** An automatic NFC labour (NuevoLabores' "automatico" mode): each card read stores the job's fixed quantity at once. */
@RunWith(RobolectricTestRunner.class)
public class AutomaticaNFCTest {
    /**
     * The job key: stored as the trabajos_agriclas fecha_hora, passed as fecha_inicio, and used to
     * find the worker's row.
     */
    private static final String JOB = "2026-12-17_081500";

    /**
     * Builds an NDEF_DISCOVERED intent holding one Spanish text record shaped as the card's
     * rut;name contents.
     */
    private static Intent cardRead(String text) {
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, new Bundle())
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("es", text))});
    }

    @Test
    public void aCardReadStoresTheFixedQuantityAndARepeatedReadIsRefused() {
        // Robolectric's MediaPlayer needs media info for each data source it plays; this provider
        // returns default info for any source, so the screen's sounds don't fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // registro automatico is the automatic mode, and kg_sistema '2' is the fixed amount each
        // read stores, as the 2.0 below shows.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,id_unidad,cosecha,user,campo,activo,por_hacer,con_welnolin,registro,valor_trato,tipo_trato,actualizar,kg_sistema) VALUES (?,?,?,?,?,?,?,1,'no','no','automatico','350',1,'1','2')",
                new Object[]{JOB, "Cuartel 7", 5, 11, "T", "jefe", "3"});
        // The worker whose rut matches the card text; campo and user match the session.
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo,user) VALUES ('12','11111111-1','Ana','Rojas','Soto','3','jefe')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AutomaticaNFC.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO")
                .putExtra("cuartel", "Cuartel 7").putExtra("labor", "Poda").putExtra("tipo", "Trabajador")
                .putExtra("fecha_inicio", JOB).putExtra("tipoModulo", 2).putExtra("usa_hora", 0)
                .putExtra("trato", 1).putExtra("usa_hilera", 0);
        ActivityController<AutomaticaNFC> controller = Robolectric.buildActivity(AutomaticaNFC.class, intent).setup();

        // newIntent delivers the read as if the card touched the running screen.
        controller.newIntent(cardRead("11111111-1;Ana Rojas"));
        Cursor c = db.rawQuery("select rendimiento from trabajadores_en_labor where trabajador='11111111-1' and fecha_hora=?", new String[]{JOB});
        assertTrue(c.moveToFirst());
        assertEquals(2.0, c.getDouble(0), 0.001);
        c.close();

        // The same card again, past the reader's 2 s pause but within the job's waiting time (10 s). The
        // wait is counted from log_app.hora, the wall-clock second of the last read, so a read within the
        // same second counts as no wait at all: let the clock pass a second, as the reader's pause would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        try { Thread.sleep(1100); } catch (InterruptedException e) { throw new AssertionError(e); }
        controller.newIntent(cardRead("11111111-1;Ana Rojas"));
        // The refusal arrives as a toast with a custom view, whose message is read from R.id.text.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertTrue(message.getText().toString().startsWith("ya ingreso tarjeta. Falta"));
        Cursor again = db.rawQuery("select rendimiento from trabajadores_en_labor where trabajador='11111111-1'", null);
        assertTrue(again.moveToFirst());
        // The value is still 2.0, not 4.0, so the refused read added nothing.
        assertEquals(2.0, again.getDouble(0), 0.001);
        again.close();
    }
}
