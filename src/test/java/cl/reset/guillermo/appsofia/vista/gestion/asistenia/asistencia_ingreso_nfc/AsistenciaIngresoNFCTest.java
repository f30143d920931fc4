/*
 * NFC check-in. The attendance menu with tipo 1 starts AsistenciaIngresoNFC. The test then
 * delivers an NDEF-discovered intent, whose text record holds "rut;name", to the running activity
 * through newIntent. It expects one open asistencia_ row for that worker, marked with capture
 * origin 3.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.menu_asistencia.Asistencia;

/** NFC check-in: the attendance menu (tipo 1) opens it, and a worker's wristband stores today's entry. */
@RunWith(RobolectricTestRunner.class)
public class AsistenciaIngresoNFCTest {

    @Test
    public void aWristbandReadStoresTheWorkersEntry() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7',1)");

        Asistencia menu = Robolectric.buildActivity(Asistencia.class,
                new Intent(ApplicationProvider.getApplicationContext(), Asistencia.class).putExtra("tipo", 1)).setup().get();
        // With tipo 1 the menu's entry button is expected to start the NFC screen.
        menu.getBinding().ingresoButton.performClick();
        Intent opened = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(AsistenciaIngresoNFC.class.getName(), opened.getComponent().getClassName());

        ActivityController<AsistenciaIngresoNFC> controller = Robolectric.buildActivity(AsistenciaIngresoNFC.class, opened).setup();
        // The tag's text record carries the rut and then the name, separated by ';', the same
        // order as the Bluetooth wristband line.
        NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("es", "11111111-1;Pedro Rojas"));
        // The tag extra is an empty Bundle, so only the NDEF messages extra carries data the
        // screen can read.
        controller.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, new Bundle())
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message}));

        Cursor c = db.rawQuery("select hora_entrada, hora_entrada2, origen_captura, cerrada from asistencia_ where trabajador=? and campo='7'", new String[]{"11111111-1"});
        assertTrue(c.moveToFirst());
        // Before noon the time goes to the first entry, from noon on to the second one.
        assertTrue(c.getString(0).length() > 0 || c.getString(1).length() > 0);
        // origen_captura 3 marks an NFC entry, and cerrada "no" keeps the row open for a later
        // exit.
        assertEquals(3, c.getInt(2));
        assertEquals("no", c.getString(3));
        assertEquals(1, c.getCount());
        c.close();
    }
}
