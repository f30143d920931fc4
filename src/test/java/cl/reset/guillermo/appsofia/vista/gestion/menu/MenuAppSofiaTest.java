/*
 * This checks that tapping sync in MenuAppSofia first prorates a closed labour marked for
 * splitting. The labour is split into one labour per listed cuartel, with its worker's rendimiento
 * and jornada divided by the cuarteles' p_valor weights. Only after the split does the sync
 * question dialog open.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuAppSofiaTest {

    /** A closed labour spread over cuarteles 12 (p_valor 1) and 15 (p_valor 3) is prorated before the sync question. */
    @Test
    public void syncProratesALabourOverItsCuartelesFirst() {
        SQLiteDatabase db = TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1);
        // The weights add up to 4, so cuartel 12 takes 1/4 of the labour and cuartel 15 takes 3/4.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,p_valor) VALUES (12,'Norte','7',1),(15,'Sur','7',3)");
        // The cuartel is '0' and prorrateo is 1, so the labour is marked to be split over
        // lista_cuarteles, whose trailing comma is part of the seeded list.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,campo,user,activo,actualizar,prorrateo,lista_cuarteles,cosecha,por_hacer)"
                + " VALUES ('2026-01-05_1','0','7','demo',0,'1',1,'12,15,','T','no')");
        // The worker row is tied to the labour only by fecha_hora, and its rendimiento 8 and
        // jornada 1 are the values to be divided.
        db.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,jornada,fecha_hora,user,campo,actualizar)"
                + " VALUES ('11111111-1',8,'1','2026-01-05_1','demo','7','1')");

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MenuAppSofia.class)
                .putExtra("user", "demo").putExtra("campo", "7").putExtra("fundo", "AGRODEMO")
                .putExtra("pass", "demo123").putExtra("tipo", "0");
        MenuAppSofia menu = Robolectric.buildActivity(MenuAppSofia.class, intent).setup().get();
        menu.findViewById(R.id.menu_sync).performClick();

        // Joining on fecha_hora pairs each split labour with its own worker row, and ordering by
        // fecha_hora puts cuartel 12 first.
        try (Cursor c = db.rawQuery("select t.fecha_hora,t.cuartel,t.prorrateo,w.rendimiento,w.jornada from trabajos_agriclas t"
                + " join trabajadores_en_labor w on w.fecha_hora=t.fecha_hora order by t.fecha_hora", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            // Each new key is the old fecha_hora plus "_" and the cuartel id, and cuartel now
            // holds the cuartel's name.
            assertEquals("2026-01-05_1_12", c.getString(0));
            assertEquals("Norte", c.getString(1));
            assertEquals(0, c.getInt(2));
            // For cuartel 12, rendimiento is 8 × 1/4 = 2 and jornada is 1 × 1/4 = 0.25; for
            // cuartel 15 they are 8 × 3/4 = 6 and 0.75.
            assertEquals(2.0, c.getDouble(3), 0.001);
            assertEquals(0.25, c.getDouble(4), 0.001);
            c.moveToNext();
            assertEquals("2026-01-05_1_15", c.getString(0));
            assertEquals(6.0, c.getDouble(3), 0.001);
            assertEquals(0.75, c.getDouble(4), 0.001);
        }
        // No labour may still be flagged for splitting, so the original row must be gone or
        // cleared.
        try (Cursor c = db.rawQuery("select 1 from trabajos_agriclas where prorrateo=1", null)) {
            assertFalse(c.moveToFirst());
        }
        // Then the sync question opens.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.si));
    }
}
