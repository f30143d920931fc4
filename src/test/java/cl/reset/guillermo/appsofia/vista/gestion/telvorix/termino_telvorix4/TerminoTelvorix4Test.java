/*
 * Checks the typed-code path of the TerminoTelvorix4 screen. searchField takes the QR code,
 * commentField takes the total, and iconImage saves. The first save must leave one telvorix row
 * with recepcion "1". A second save of the same code with another total must raise the duplicate
 * toast and keep the row count at one.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.termino_telvorix4;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** Reception at the yard by QR code: a code typed in is stored once; the same code again is refused. */
@RunWith(RobolectricTestRunner.class)
public class TerminoTelvorix4Test {

    @Test
    public void storesTheReceivedCodeAndRefusesItTwice() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TerminoTelvorix4.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TerminoTelvorix4 screen = Robolectric.buildActivity(TerminoTelvorix4.class, intent).setup().get();

        screen.getBinding().closeImage.performClick(); // from the camera to the typed code
        screen.getBinding().searchField.setText("QR-15");
        screen.getBinding().commentField.setText("12");
        // Trace: "QR-15" lands in codigo_qr and "12" lands in total.
        screen.getBinding().iconImage.performClick();

        try (Cursor c = db.rawQuery("select codigo_qr,total,recepcion from telvorix", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("QR-15", c.getString(0));
            assertEquals("12", c.getString(1));
            assertEquals("1", c.getString(2));
        }

        screen.getBinding().searchField.setText("QR-15");
        // Using a different total ("3") shows that the refusal depends on the code alone, not on
        // the whole entry.
        screen.getBinding().commentField.setText("3");
        screen.getBinding().iconImage.performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("Código QR ya fue ingresado. Volver intentar otro código QR", toast.getText().toString());
        // Counting again after the refusal proves the rejected entry wrote nothing, rather than
        // only showing a toast.
        try (Cursor c = db.rawQuery("select count(*) from telvorix", null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
    }
}
