/*
 * Runs the Bluetooth tray-weighing screen through one save. A cuartel and a category are seeded
 * and picked in the spinners, then a count and a weight are typed and saved. The saved
 * telvorix_bandeja row must copy the cuartel's cultivo and variedad from cuarteles and store the
 * session's campo as fundo. The screen's totals must then equal that single load.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** Tray weighing at the yard (reception menu, Bluetooth entry): a weighed load is stored and the day's totals follow. */
@RunWith(RobolectricTestRunner.class)
public class TerminoTelvorix5Test {

    @Test
    public void storesTheWeighedTraysAndUpdatesTheTotals() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // Cultivo '2' and variedad '5' exist only in this cuarteles row, so finding them in the
        // stored row shows they were looked up through the picked cuartel.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad) VALUES (31,'Cuartel Norte','7','2','5')");
        db.execSQL("INSERT INTO categoria_telvorix (id_interno,descripcion) VALUES (4,'Primera')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TerminoTelvorix5.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1");
        TerminoTelvorix5 screen = Robolectric.buildActivity(TerminoTelvorix5.class, intent).setup().get();

        ((Spinner) screen.findViewById(R.id.cuartel)).setSelection(1, false);
        ((Spinner) screen.findViewById(R.id.Categoria)).setSelection(1, false);
        // Runs the main looper so the spinner selection callbacks reach the screen before the
        // fields are filled and saved.
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.cantidad)).setText("12");
        ((EditText) screen.findViewById(R.id.peso)).setText("30");
        screen.findViewById(R.id.guardar).performClick();

        // There was only one save, so exactly one row must exist. Fundo must hold '7', the campo
        // passed both at sign-in and in the intent.
        try (Cursor c = db.rawQuery("select cuartel,cultivo,variedad,cantidad,peso,tipo_categoria,fundo from telvorix_bandeja", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("31", c.getString(0));
            assertEquals("2", c.getString(1));
            assertEquals("5", c.getString(2));
            assertEquals(12, c.getInt(3));
            assertEquals(30, c.getInt(4));
            assertEquals(4, c.getInt(5));
            assertEquals("7", c.getString(6));
        }
        // After one load the totals equal that load: 12 trays and a weight of 30, both shown as
        // whole numbers.
        assertEquals("12", ((TextView) screen.findViewById(R.id.totalBadejas)).getText().toString());
        assertEquals("30", ((TextView) screen.findViewById(R.id.totalPeso)).getText().toString());
    }
}
