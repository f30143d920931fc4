/*
 * Drives the yard reception screen that works without NFC, using Robolectric and the database that
 * TestSession.signIn returns. One pending dispatch is seeded through TelvorixBandejaDao, then the
 * save button is pressed three times. A crew with nothing pending is refused with a toast. The
 * seeded crew is received into telvorix with recepcion '1'. Saving the same crew again is refused,
 * so a dispatch can be received only once.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.sofia.data.TelvorixBandejaDao;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** Reception at the yard without NFC (reception menu, entry 1): a crew's dispatch is received once with its kilos. */
@RunWith(RobolectricTestRunner.class)
public class TerminoTelvorix2Test {

    /**
     * Reads the latest toast's text through the R.id.text child of its view, so a toast with that
     * view must have been shown before this is called.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void receivesACrewsDispatchOnce() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // As InicioTelvorix2 stores crew 4's dispatch from cuartel 31.
        new TelvorixBandejaDao().insertTelvorixWelnolin("4", 31, "7", "ana", 2, "2026-12-17_1", "20");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TerminoTelvorix2.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1").setFlags(4194304);
        TerminoTelvorix2 screen = Robolectric.buildActivity(TerminoTelvorix2.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.telvorix2_welnolin)).setText("9");
        ((EditText) screen.findViewById(R.id.telvorix2_kg)).setText("410");
        // Nothing is seeded for crew 9, so this first save must be refused before any row is
        // received.
        screen.findViewById(R.id.telvorix2_guardar).performClick();
        assertEquals("La cuadrilla no tiene despachos por recibir", toast());

        ((EditText) screen.findViewById(R.id.telvorix2_welnolin)).setText("4");
        ((EditText) screen.findViewById(R.id.telvorix2_kg)).setText("410");
        screen.findViewById(R.id.telvorix2_guardar).performClick();
        // Only rows with recepcion '1' are counted, so a count of 1 means exactly one row was
        // received. Its date-time, cuartel and cantidad '20' come from the seeded dispatch, while
        // total holds the 410 typed as kilos.
        try (Cursor c = db.rawQuery("select fecha_hora,cuartel,cantidad,total,user from telvorix where recepcion='1'", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("2026-12-17_1", c.getString(0));
            assertEquals("31", c.getString(1));
            assertEquals("20", c.getString(2));
            assertEquals("410", c.getString(3));
            assertEquals("ana", c.getString(4));
        }

        ((EditText) screen.findViewById(R.id.telvorix2_welnolin)).setText("4");
        ((EditText) screen.findViewById(R.id.telvorix2_kg)).setText("410");
        // Crew 4's dispatch was already received, so the same save gets the same refusal as crew
        // 9.
        screen.findViewById(R.id.telvorix2_guardar).performClick();
        assertEquals("La cuadrilla no tiene despachos por recibir", toast());
    }
}
