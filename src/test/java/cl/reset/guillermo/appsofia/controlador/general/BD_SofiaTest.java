/*
 * Checks that the older BD_Sofia helper can be opened after TestSession.signIn has written the
 * database. It must read the same login row and report the file's version, 112.
 */
package cl.reset.guillermo.appsofia.controlador.general;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BD_SofiaTest {

    /** Legacy screens open BD_Sofia (74) after the login opened the file at 112: they get the same data. */
    @Test
    public void legacyHelperOpensTheNewerFile() {
        TestSession.signIn("ana", "pw", "F1", "17", "Fundo Norte", 1);

        SQLiteDatabase legacy = new BD_Sofia(ApplicationProvider.getApplicationContext()).getWritableDatabase();
        Cursor c = legacy.rawQuery("SELECT user FROM login WHERE activo=1", null);
        c.moveToFirst();
        // signIn stored user ana with activo 1, so the one active row must be hers. If no row came
        // back, getString would throw.
        assertEquals("ana", c.getString(0));
        c.close();
        assertEquals(112, legacy.getVersion());
    }
}
