/*
 * Exercises the NFC yard reception screen, with NFC declared as a device feature in Robolectric's
 * package manager. The first test feeds two scale lines to the screen's messageHandler and checks
 * that the weight field follows the user's login settings. The second delivers two NDEF text
 * records for the same crew and saves 410 kg for each. It then reads back the log_app rows written
 * with welnolin 'si'.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** Crew reception at the yard (NFC entry): the scale's reading is shown with the user's scale settings. */
@RunWith(RobolectricTestRunner.class)
public class TerminoTelvorixTest {

    @Test
    public void theScaleReadingFollowsTheUsersDecimals() {
        // The login row is set to zero decimals, so any fractional part of a scale reading must be
        // dropped from the shown weight.
        TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1)
                .execSQL("UPDATE login SET balanza=0, decimal=0, inverso=0 WHERE user='ana'");
        // NFC is declared present on the package manager before the activity is built, so setup
        // sees the feature as available.
        Shadows.shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TerminoTelvorix.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1");
        TerminoTelvorix screen = Robolectric.buildActivity(TerminoTelvorix.class, intent).setup().get();

        // The first line finds the weight's field; the next one is shown, with no decimals.
        screen.messageHandler.handleMessage(Message.obtain(null, 0, "12.37"));
        // The same reading is sent again. With decimal set to 0, the 12.37 must end up in kgInput
        // as 12.
        screen.messageHandler.handleMessage(Message.obtain(null, 0, "12.37"));

        assertEquals("12", screen.kgInput.getText().toString());
    }

    @Test
    public void aCrewsSecondLoadIsLoggedWithItsTotal() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // Cuartel 31 and worker '5' match the 31 and 5 carried in the tag text below.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,cultivo,variedad,campo) VALUES (31,'Norte','1','2','7')");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo,user) VALUES ('5','11111111-1','Ana','Rojas','7','ana')");
        Shadows.shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TerminoTelvorix.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1");
        ActivityController<TerminoTelvorix> ctl = Robolectric.buildActivity(TerminoTelvorix.class, intent).setup();

        // Crew 4 brings two loads of 410 kg at 1000 each; the second one finds the crew's row in the job.
        for (String collected : new String[]{"2026-12-17 08:00:00", "2026-12-17 09:00:00"}) {
            // The record is plain comma-separated text. Only the collection time differs between
            // the two iterations, and the trailing 1000 is the figure the logged value is checked
            // against.
            NdefMessage tag = new NdefMessage(NdefRecord.createTextRecord("es", "4,F1,31,5," + collected + ",1,C,1,1000"));
            // The tag reaches the already running screen through newIntent. Here the tag extra is
            // a bare Bundle, so the load travels in the NDEF message extra.
            ctl.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, new Bundle())
                    .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{tag}));
            ctl.get().kgInput.setText("410");
            ctl.get().findViewById(R.id.guardar).performClick();
            // Idling the main looper after each save lets posted work finish before the next tag
            // arrives.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        // Both saves must log one row each with welnolin 'si', ordered by rowid so the last row is
        // the second load. Its valor_dia and precio1 are 410000, that is 410 kg times the 1000
        // from the tag.
        try (Cursor c = db.rawQuery("select valor_dia,precio1 from log_app where welnolin='si' order by rowid", null)) {
            assertEquals(2, c.getCount());
            c.moveToLast();
            assertEquals(410000, c.getInt(0));
            assertEquals(410000, c.getInt(1));
        }
    }
}
