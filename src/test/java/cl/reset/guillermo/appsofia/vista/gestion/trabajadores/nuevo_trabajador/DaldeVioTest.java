/*
 * Drives the new-worker form as a user would: fill types a RUT and three name fields through the
 * view binding and clicks the save button, and then the test checks the toast, whether the screen
 * is finishing, and the trabajador table. A RUT whose check digit does not match is answered with
 * the bad-RUT warning and leaves no row, while a matching one finishes the screen with RESULT_OK
 * and stores exactly one row for the signed-in user and campo.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nuevo_trabajador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** New worker: a Chilean RUT with a wrong check digit is refused; a valid one is stored for the farm. */
@RunWith(RobolectricTestRunner.class)
public class DaldeVioTest {

    /**
     * Builds the form from a plain intent with no extras and runs it through setup.
     */
    private static DaldeVio open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DaldeVio.class);
        return Robolectric.buildActivity(DaldeVio.class, intent).setup().get();
    }

    private static void fill(DaldeVio screen, String rut) {
        screen.getBinding().rutInput.setText(rut);
        screen.getBinding().nombreInput.setText("Pedro");
        screen.getBinding().apellidoPaternoInput.setText("Rojas");
        screen.getBinding().apellidoMaternoInput.setText("Soto");
        // The assertions run straight after this click with no looper idle, so validation and the
        // insert happen within the click.
        screen.getBinding().button18.performClick();
    }

    private static int workers(SQLiteDatabase db, String rut) {
        // The filter requires campo '7', user 'ana' and the typed first name together with the
        // RUT, so a row stored under another session or name is not counted.
        Cursor c = db.rawQuery("select count(*) from trabajador where rut=? and campo='7' and user='ana' and nombre='Pedro'", new String[]{rut});
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void aWrongCheckDigitIsRefused() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        DaldeVio screen = open();
        // Same digits as the valid case, but with 9 as the check digit instead of 5.
        fill(screen, "12.345.678-9");
        // The warning is read from the TextView inside the toast's own view, not through the
        // toast's plain text.
        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(screen.getString(R.string.warning_bad_RUT), shown.getText().toString());
        assertFalse(screen.isFinishing());
        // The RUT is matched exactly as typed, dots and dash included.
        assertEquals(0, workers(db, "12.345.678-9"));
    }

    @Test
    public void aValidWorkerIsStored() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        DaldeVio screen = open();
        // Modulo-11 check: from the right, 8·2+7·3+6·4+5·5+4·6+3·7+2·2+1·3 = 138, 138 mod 11 = 6,
        // and 11 − 6 = 5, so 5 is the right digit.
        fill(screen, "12.345.678-5");
        assertTrue(screen.isFinishing());
        // The shadow exposes the result code that the form set before it finished.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertEquals(1, workers(db, "12.345.678-5"));
    }
}
