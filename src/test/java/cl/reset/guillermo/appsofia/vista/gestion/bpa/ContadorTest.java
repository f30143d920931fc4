/*
 * Robolectric tests open the check-list counter with only user and campo extras, after seeding
 * contenido_chequiar 7, its two tipo_chequeo rows and one cuartel in campo 3. Pressing
 * btn_comenzar fills check_list with one row per type. The confirm button inside
 * fragment_checklist then either refuses an empty selection with a toast, or stores the marked
 * type in registro_chequeo and shows the date on the summary card. The second test presses
 * btn_comenzar twice and checks that the rows are not built again.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import app.database.WorkerUtils;
import cl.reset.guillermo.appsofia.OnScreen;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContadorTest {

    @Test
    public void countsAnObjectWithItsCheckedTypesAndRefusesOneWithNone() {
        // The signed-in campo "3" matches both the cuartel's campo and the campo extra.
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        db.execSQL("INSERT INTO contenido_chequiar (id_contenido,nombre_contenido,tipo) VALUES (7,'Bins',1)");
        db.execSQL("INSERT INTO tipo_chequeo (id_tipo_chequeo,id_contenido,nombre) VALUES (70,7,'Limpio')");
        db.execSQL("INSERT INTO tipo_chequeo (id_tipo_chequeo,id_contenido,nombre) VALUES (71,7,'Sin daño')");
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (12,'Cuartel 12','3')");

        // As the harvest menu's check-list dialog opens it: user and campo only.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Contador.class)
                .putExtra("user", "jefe").putExtra("campo", "3");
        Contador screen = Robolectric.buildActivity(Contador.class, intent).setup().get();
        screen.findViewById(R.id.btn_comenzar).performClick();
        android.view.View checklist = screen.findViewById(R.id.fragment_checklist);

        // Nothing is marked yet, so confirming must be refused with the checklist_sin_marcar
        // toast.
        checklist.findViewById(R.id.bt_confirmar).performClick();
        // Runs the queued main-looper tasks, so the toast exists before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(screen.getString(R.string.checklist_sin_marcar), shown.getText().toString());

        ViewGroup checks = screen.findViewById(R.id.check_list);
        // There are two rows, one per seeded type. The stored id below shows that child 1 is type
        // 71.
        assertEquals(2, checks.getChildCount());
        checks.getChildAt(1).findViewById(R.id.btnOn).performClick();
        checklist.findViewById(R.id.bt_confirmar).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The card: the count, and under it the date.
        assertEquals(new WorkerUtils().currentDate(), ((android.widget.TextView) checklist.findViewById(R.id.subtitle_sumary)).getText().toString());

        // Only rows with registro_chequeo_app = 1 are counted. A count of 1 means the refused
        // first confirm stored nothing.
        Cursor c = db.rawQuery("select id_tipo_chequeo, id_contenido, id_cuartel, id_campo from registro_chequeo where registro_chequeo_app = 1", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // The type id is read as the string "71". The cuartel is 12, the only one in campo 3, and
        // id_campo is 3, taken from the campo extra.
        assertEquals("71", c.getString(0));
        assertEquals(7, c.getInt(1));
        assertEquals(12, c.getInt(2));
        assertEquals(3, c.getInt(3));
        c.close();
    }

    @Test
    public void aSecondComenzarLeavesTheTypeRowsAsTheyWere() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        db.execSQL("INSERT INTO contenido_chequiar (id_contenido,nombre_contenido,tipo) VALUES (7,'Bins',1)");
        db.execSQL("INSERT INTO tipo_chequeo (id_tipo_chequeo,id_contenido,nombre) VALUES (70,7,'Limpio')");
        db.execSQL("INSERT INTO tipo_chequeo (id_tipo_chequeo,id_contenido,nombre) VALUES (71,7,'Sin daño')");
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (12,'Cuartel 12','3')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Contador.class)
                .putExtra("user", "jefe").putExtra("campo", "3");
        Contador screen = Robolectric.buildActivity(Contador.class, intent).setup().get();

        OnScreen.touch(screen.findViewById(R.id.btn_comenzar));
        OnScreen.touch(screen.findViewById(R.id.btn_comenzar));

        // Two presses still leave 2 rows, one per type, rather than 4.
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.check_list)).getChildCount());
    }
}
