/*
 * Tests the TerminoTelvorix3 screen fed by NFC tags. The tag helper builds an NDEF_DISCOVERED
 * intent carrying one text record, and ActivityController.newIntent delivers it to the already
 * started activity. A ten-field semicolon payload, followed by a quantity and a button_2 click,
 * must leave one row in telvorix_bandeja. A three-field payload must be rejected with the
 * dato_invalido string shown as a toast.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.termino_telvorix3;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TerminoTelvorix3Test {

    /**
     * EXTRA_TAG gets an empty Bundle rather than a real Tag, so the only readable data is the NDEF
     * message array. "es" is the text record's language code.
     */
    private static Intent tag(String text) {
        NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("es", text));
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, new Bundle())
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
    }

    @Test
    public void receivesATrayFromItsTagAndStoresIt() {
        SQLiteDatabase db = TestSession.signIn("patio", "1234", "FUNDO", "3", "Campo Norte", 1);
        ActivityController<TerminoTelvorix3> controller = Robolectric.buildActivity(TerminoTelvorix3.class,
                new Intent(ApplicationProvider.getApplicationContext(), TerminoTelvorix3.class)
                        .putExtra("user", "patio").putExtra("campo", "3").putExtra("fundo", "FUNDO")).setup();
        TerminoTelvorix3 screen = controller.get();

        // This payload has ten fields separated by ';'. The second test shows that three fields
        // are not enough for the screen to accept a tag.
        controller.newIntent(tag("A1;P2;7;cosecha;4;5;1;obs;S1;12"));
        ((EditText) screen.findViewById(R.id.cantidad)).setText("18");
        screen.findViewById(R.id.button_2).performClick();

        // The count pins only that exactly one row was written. It checks none of the row's
        // values.
        Cursor c = db.rawQuery("select count(*) from telvorix_bandeja", null);
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        c.close();
    }

    @Test
    public void refusesATagItCannotRead() {
        TestSession.signIn("patio", "1234", "FUNDO", "3", "Campo Norte", 1);
        ActivityController<TerminoTelvorix3> controller = Robolectric.buildActivity(TerminoTelvorix3.class,
                new Intent(ApplicationProvider.getApplicationContext(), TerminoTelvorix3.class)
                        .putExtra("user", "patio").putExtra("campo", "3").putExtra("fundo", "FUNDO")).setup();

        // With too few fields the screen must answer with the dato_invalido toast. That toast's
        // text is readable through getTextOfLatestToast, unlike the custom-view toasts elsewhere.
        controller.newIntent(tag("A1;P2;7"));

        assertEquals(controller.get().getString(R.string.dato_invalido), ShadowToast.getTextOfLatestToast());
    }
}
