/*
 * Checks the field picker. With two campo rows it lists both, and picking one switches the session
 * to that field. The test signs in on field "7", adds field "8" with cod_pais "PER", and taps the
 * second list item. It then checks the login row, AppSofia's in-memory session, the next started
 * activity and whether the picker is finishing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import cl.reset.guillermo.appsofia.Login;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MultiCampoTest {

    @Test
    public void pickingAFieldStoresItForTheSessionAndRestartsAtLogin() {
        SQLiteDatabase db = TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1);
        // A second field gives the list two rows; its cod_pais is the value the login row must
        // take on.
        db.execSQL("INSERT INTO campo (id_campo,nombre_campo,codigo_productor,estado,cod_pais) VALUES ('8','Fundo Alto','8',1,'PER')");

        // The main menu's overflow opens it ("Administración de campos").
        MultiCampo screen = Robolectric.buildActivity(MultiCampo.class).setup().get();
        ListView list = screen.findViewById(R.id.main_listView);
        assertEquals(2, list.getCount());
        list.performItemClick(list.getChildAt(1), 1, 1);   // names listed Z to A: Fundo Alto second

        // Reads through AppSofia.getWritableDb() the campo and cod_pais now stored for the
        // signed-in user.
        try (Cursor c = AppSofia.getWritableDb().rawQuery("select campo, cod_pais from login where user='demo'", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("8", c.getString(0));
            assertEquals("PER", c.getString(1));
        }
        // The in-memory session must switch as well as the stored row.
        assertEquals("8", AppSofia.getSession().getCampo());
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // The picker must close itself after starting the login screen.
        assertTrue(screen.isFinishing());
    }
}
