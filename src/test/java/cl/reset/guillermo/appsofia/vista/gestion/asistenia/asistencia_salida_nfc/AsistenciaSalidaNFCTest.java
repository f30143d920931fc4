/*
 * Checks NFC check-out. A tag that carries "rut;name" is delivered to the running screen as a new
 * intent, and the worker's attendance row for today must then hold an exit. The tests cover four
 * cases: no prior entry, so a row is created with only the exit; a morning entry, which gets its
 * exit; an afternoon-only entry, whose exit goes to the afternoon slot; and a rut dictated through
 * speech recognition with spaces instead of dots. Each test signs in to field "7" and seeds its
 * own worker and rows.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import cl.reset.guillermo.appsofia.OnScreen;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.menu_asistencia.Asistencia;

/** NFC check-out: the attendance menu (tipo 1) opens it, and a worker's wristband stores the exit. */
@RunWith(RobolectricTestRunner.class)
public class AsistenciaSalidaNFCTest {

    /**
     * Builds the intent Android sends for a discovered NDEF tag: one message with one text record
     * holding the given text. EXTRA_TAG carries an empty Bundle rather than a Tag.
     */
    private static Intent wristband(String text) {
        // createTextRecord encodes a status byte, the "es" language code and the UTF-8 text, as in
        // the NDEF text record format.
        NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("es", text));
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, new Bundle())
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
    }

    @Test
    public void aCheckOutWithoutACheckInOpensARowWithTheExit() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7',1)");

        Asistencia menu = Robolectric.buildActivity(Asistencia.class,
                new Intent(ApplicationProvider.getApplicationContext(), Asistencia.class).putExtra("tipo", 1)).setup().get();
        menu.getBinding().salidaButton.performClick();
        Intent opened = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(AsistenciaSalidaNFC.class.getName(), opened.getComponent().getClassName());

        ActivityController<AsistenciaSalidaNFC> controller = Robolectric.buildActivity(AsistenciaSalidaNFC.class, opened).setup();
        // newIntent delivers the tag through onNewIntent to the screen already running. The rut
        // before ";" matches the seeded worker.
        controller.newIntent(wristband("11111111-1;Pedro Rojas"));

        Cursor c = db.rawQuery("select hora_entrada, hora_salida, origen_captura from asistencia_ where trabajador=? and campo='7'", new String[]{"11111111-1"});
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getCount());
        // The created row has an empty entry, not NULL.
        assertEquals("", c.getString(0));
        assertTrue(c.getString(1).length() > 0);
        // The test expects origen_captura 3 on the row this screen creates.
        assertEquals(3, c.getInt(2));
        c.close();
    }

    @Test
    public void aCheckOutAfterTheCheckInFillsItsExit() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7',1)");
        String today = new cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales().obtenerFecha();
        // The morning entry is at 08:00:00, with an empty exit and the row still open.
        db.execSQL("INSERT INTO asistencia_ (campo,fecha,trabajador,hora_entrada,hora_salida,cerrada) VALUES ('7',?,'11111111-1','08:00:00','','no')", new Object[]{today});

        // Starts the screen directly, not through the menu. The first test already covers the menu
        // path.
        ActivityController<AsistenciaSalidaNFC> controller = Robolectric.buildActivity(AsistenciaSalidaNFC.class,
                new Intent(ApplicationProvider.getApplicationContext(), AsistenciaSalidaNFC.class)).setup();
        controller.newIntent(wristband("11111111-1;Pedro Rojas"));

        Cursor c = db.rawQuery("select hora_entrada, hora_salida from asistencia_ where trabajador=? and campo='7'", new String[]{"11111111-1"});
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getCount());
        assertEquals("08:00:00", c.getString(0));
        assertTrue(c.getString(1).length() > 0);
        c.close();
    }

    @Test
    public void anAfternoonOnlyCheckInGetsItsExitInTheAfternoonSlot() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7',1)");
        String today = new cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales().obtenerFecha();
        // As the check-in screens store an afternoon entry: in hora_entrada2.
        db.execSQL("INSERT INTO asistencia_ (campo,fecha,trabajador,hora_entrada,hora_entrada2,cerrada) VALUES ('7',?,'11111111-1','','14:00:00','no')", new Object[]{today});

        ActivityController<AsistenciaSalidaNFC> controller = Robolectric.buildActivity(AsistenciaSalidaNFC.class,
                new Intent(ApplicationProvider.getApplicationContext(), AsistenciaSalidaNFC.class)).setup();
        controller.newIntent(wristband("11111111-1;Pedro Rojas"));

        // hora_salida must stay "" and hora_salida2 must be filled. An exit that went to the
        // morning slot would fail both checks.
        Cursor c = db.rawQuery("select hora_salida, hora_salida2 from asistencia_ where trabajador=? and campo='7'", new String[]{"11111111-1"});
        assertTrue(c.moveToFirst());
        assertEquals("", c.getString(0));
        assertTrue(c.getString(1).length() > 0);
        c.close();
    }

    @Test
    public void aDictatedUnformattedRutStoresTheExitOfTheCheckedInWorker() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // The session's country code is set to CHL before the screen starts. The dictated digits
        // are then expected to find the worker whose stored rut has dots.
        db.execSQL("UPDATE login SET cod_pais='CHL'");
        // The rut is stored formatted, with dots and a dash, unlike the dictated text below.
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('51','21.067.334-2','Patricio','Leiva','Mora','ana','7',1)");
        String today = new cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales().obtenerFecha();
        db.execSQL("INSERT INTO asistencia_ (campo,fecha,trabajador,hora_entrada,hora_salida,cerrada) VALUES ('7',?,'21.067.334-2','08:00:00','','no')", new Object[]{today});

        // visible() attaches the window, so the options menu and touch dispatch behave as on a
        // device.
        AsistenciaSalidaNFC screen = Robolectric.buildActivity(AsistenciaSalidaNFC.class,
                new Intent(ApplicationProvider.getApplicationContext(), AsistenciaSalidaNFC.class)).setup().visible().get();
        // Opens the microphone action. Idling lets anything it posted run before the microfono
        // view is touched.
        Shadows.shadowOf(screen).clickMenuItem(R.id.actionMicSpeech);
        ShadowLooper.idleMainLooper();
        OnScreen.touch(screen.findViewById(R.id.microfono));
        // The touch must have started an activity for a result, which is the speech-recognition
        // request.
        Intent asked = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        // Returns one recognized phrase with spaces where the stored rut has dots. The exit must
        // still land on the row of 21.067.334-2.
        Shadows.shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("21 067 334-2"))));

        Cursor c = db.rawQuery("select hora_salida from asistencia_ where trabajador=? and campo='7'", new String[]{"21.067.334-2"});
        assertTrue(c.moveToFirst());
        assertTrue(c.getString(0).length() > 0);
        c.close();
    }
}
