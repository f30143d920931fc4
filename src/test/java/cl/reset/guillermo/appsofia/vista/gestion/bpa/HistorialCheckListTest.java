/*
 * Checks that the check-list history screen, opened for farm "7", lists that farm's check sessions
 * from registro_chequeo_app. Each row shows the content name from contenido_chequiar, the session
 * id, the block name from cuarteles and the session date. The test seeds one session on farm 7,
 * one on farm 8, and two detail rows for session 11, then reads the first row through the adapter.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

@RunWith(RobolectricTestRunner.class)
public class HistorialCheckListTest {

    @Test
    public void listsTheFieldsCheckListRecordsWithTheirCounts() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (3,'Cuartel Norte','7')");
        db.execSQL("INSERT INTO contenido_chequiar (id_contenido,nombre_contenido,tipo) VALUES (5,'Higiene',1)");
        db.execSQL("INSERT INTO registro_chequeo_app (id_registro,id_contenido,fecha,id_campo,id_cuartel) VALUES (11,5,'2026-12-01',7,3)");
        // This session is on farm 8, so it must stay out of a list opened for farm "7". That is
        // why the list is expected to hold one row, not two.
        db.execSQL("INSERT INTO registro_chequeo_app (id_registro,id_contenido,fecha,id_campo,id_cuartel) VALUES (12,5,'2026-12-02',8,3)");
        // Both detail rows point at session 11, yet the list must still show a single row for that
        // session.
        for (int i = 0; i < 2; i++) {
            db.execSQL("INSERT INTO registro_chequeo (id_registro,id_contenido,registro_chequeo_app) VALUES ('x',5,11)");
        }

        // The menus pass the farm id as text in "campo".
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HistorialCheckList.class)
                .putExtra("user", "ana").putExtra("campo", "7");
        // setup() takes the activity through create, start and resume, so the list adapter is
        // filled before the assertions read it.
        HistorialCheckList activity = Robolectric.buildActivity(HistorialCheckList.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.list_historial);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Higiene", ((TextView) row.findViewById(R.id.tv_nombre_contenido)).getText().toString());
        // The code column shows the session id 11, not the content id 5.
        assertEquals("11", ((TextView) row.findViewById(R.id.tv_hist_codigo)).getText().toString());
        // tv_code shows the block name, found in cuarteles through the session's id_cuartel 3.
        assertEquals("Cuartel Norte", ((TextView) row.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("2026-12-01", ((TextView) row.findViewById(R.id.tv_hist_creacion)).getText().toString());
    }
}
