/*
 * Checks that the NFC reading screen, once a tag carrying a text record reaches it, shows the
 * matching worker's RUT and name in its worker field. The test signs in, seeds one worker filed
 * under the signed-in user and campo, starts the screen, and then hands the running activity a
 * later NDEF-discovered intent that carries the card's message.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** The workers menu's "Sensor" entry: a worker's card read by the phone's NFC shows who it names. */
@RunWith(RobolectricTestRunner.class)
public class Nfc_internoTest {

    @Test
    public void aCardReadShowsItsWorker() {
        // signIn returns the database the test then seeds directly.
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // The user and campo values are the same ones passed to signIn.
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,user,campo) VALUES ('2','11111111-1','Pedro','Rojas','ana','7')");
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), Nfc_interno.class).setFlags(4194304);
        ActivityController<Nfc_interno> ctl = Robolectric.buildActivity(Nfc_interno.class, open).setup();

        // The record holds the RUT and the full name joined by a semicolon, while the expected
        // text joins them with a space: "11111111-1;Pedro Rojas" becomes "11111111-1 Pedro Rojas".
        NdefMessage card = new NdefMessage(NdefRecord.createTextRecord("es", "11111111-1;Pedro Rojas"));
        // newIntent delivers the tag to the activity already created by setup rather than starting
        // a second one.
        ctl.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, new Bundle())
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{card}));

        // The field is read right after newIntent with no looper idle, so the screen must fill it
        // while handling the intent.
        TextView worker = ctl.get().findViewById(R.id.nfc_interno_trabajador);
        assertEquals("11111111-1 Pedro Rojas", worker.getText().toString());
    }
}
