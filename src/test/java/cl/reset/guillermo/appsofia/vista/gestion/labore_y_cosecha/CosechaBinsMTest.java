/*
 * Exercises the manual bins capture by crew. A bin number names a crew, a quantity is typed and
 * the save action is pressed. The test then idles the main looper and reads the crew row, the
 * per-worker rows and the log. In each case the expected pay is the quantity times the job's rate
 * for the logged category, and the crew's quantity is split evenly among the workers then in it.
 * The helpers insert the job, workers and crew membership under campo 3, matching both the
 * signed-in session and the opening extras.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.OnScreen.assertWhollyShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import cl.reset.guillermo.appsofia.controlador.gestion.LTWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin.ListaWelnolin;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CosechaBinsMTest {

    /** Opens the screen as NuevaCosechaBins does for a manual bins harvest by crew, on the job started at job. */
    private static ActivityController<CosechaBinsM> open(String job) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CosechaBinsM.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO").putExtra("tipo", "C")
                .putExtra("cuartel", "C1").putExtra("labor", "Cosecha").putExtra("fecha_hora", job)
                .putExtra("trato", 1).putExtra("sin_lista", 0);
        // setup() runs the activity through create, start and resume, so its views are ready
        // before the test types into them.
        return Robolectric.buildActivity(CosechaBinsM.class, intent).setup();
    }

    /** A job at 1000 a bin (1500 and 800 for the second and third categories) whose crew 7 is Ana alone, opened. */
    private static CosechaBinsM openWithCrewOfOne(SQLiteDatabase db, String job) {
        // The job row carries the same fecha_hora, user and campo as the opening extras. Its
        // tipo_trato is 1, and it holds the rate columns the category tests price against.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,cosecha,user,campo,activo,tipo_trato,valor_trato,valor_cat2,valor_cat3) VALUES (?,?,?,?,?,?,1,1,1000,1500,800)",
                new Object[]{job, "C1", 5, "C", "jefe", "3"});
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo) VALUES ('1','11111111-1','Ana','Rojas','3')");
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (n_welnolin,rut,campo) VALUES (7,'11111111-1','3')");
        return open(job).get();
    }

    @Test
    public void storesABinForTheCrewAndSplitsItAmongItsWorkers() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        String job = "2026-12-17 08:00:00";
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,cosecha,user,campo,activo,tipo_trato,valor_trato) VALUES (?,?,?,?,?,?,1,1,1000)",
                new Object[]{job, "C1", 5, "C", "jefe", "3"});
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo) VALUES ('3','33333333-3','Luis','Soto','3')");
        for (String rut : new String[]{"11111111-1", "22222222-2"}) {
            // The RUT's first character doubles as the worker id, giving ids 1 and 2. Worker 3 is
            // left out of crew 7.
            db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo) VALUES (?,?,?,?,?)", new Object[]{rut.substring(0, 1), rut, "Ana", "Rojas", "3"});
            db.execSQL("INSERT INTO detalle_welnolin_cosecha (n_welnolin,rut,campo) VALUES (7,?,?)", new Object[]{rut, "3"});
        }

        ActivityController<CosechaBinsM> controller = open(job);
        CosechaBinsM screen = controller.get();
        ((EditText) screen.findViewById(R.id.bin)).setText("7");
        ((EditText) screen.findViewById(R.id.quantity)).setText("3");
        screen.findViewById(R.id.accion_guardar).performClick();
        // Idling the main looper runs anything the save left queued there before the database is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Cursor crew = db.rawQuery("select rendimiento, valor_dia from trabajadores_en_labor_welnolin where trabajador='7' and fecha_hora=?", new String[]{job});
        assertEquals(1, crew.getCount());
        crew.moveToFirst();
        assertEquals(3.0, crew.getDouble(0), 0.001);
        // 3 bins at 1000 a bin give 3000 on the crew row.
        assertEquals(3000, crew.getInt(1));
        crew.close();
        Cursor workers = db.rawQuery("select sum(rendimiento), count(*) from trabajadores_en_labor where fecha_hora=?", new String[]{job});
        workers.moveToFirst();
        assertEquals(3.0, workers.getDouble(0), 0.001);
        // The crew's 3 is shared over its two workers, 1.5 each, summing back to 3.
        assertEquals(2, workers.getInt(1));
        workers.close();

        // A later bin of the same crew, with a third worker added by holding his card to the phone.
        ((EditText) screen.findViewById(R.id.bin)).setText("7");
        // The card-read intent goes to the running screen, not a new one, so the third worker
        // joins the crew already typed in.
        controller.newIntent(CaptureJob.cardRead("33333333-3;Luis Soto"));
        ((EditText) screen.findViewById(R.id.quantity)).setText("3");
        screen.findViewById(R.id.accion_guardar).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The second bin's 3 is now split three ways, so the new worker's row holds 1.
        assertEquals(1.0, CaptureJob.first(db, "select rendimiento from trabajadores_en_labor where trabajador='33333333-3' and fecha_hora=?", job), 0.001);
        // Each worker's log rows add up to the pay on his row (1000 a bin).
        assertEquals(6000.0, CaptureJob.first(db, "select sum(valor_dia) from log_app where trabajador<>'7' and fecha_hora=?", job), 0.001);
        // Both bins at 1000 give 3000 + 3000 = 6000, so the per-worker rows agree with the log.
        assertEquals(6000.0, CaptureJob.first(db, "select sum(valor_dia) from trabajadores_en_labor where fecha_hora=?", job), 0.001);
    }

    @Test
    public void aBinOfThePickedCategoryIsLoggedWithThatCategory() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        String job = "2026-12-17 08:00:00";
        CosechaBinsM screen = openWithCrewOfOne(db, job);
        Spinner category = screen.findViewById(R.id.category_spinner);
        // Picking position 1 stores category 2 in the log, as the checks below show.
        assertEquals(screen.getString(R.string.category1), category.getItemAtPosition(1));
        category.setSelection(1);
        // Idling lets the spinner's selection callback run before the bin is saved.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.bin)).setText("7");
        ((EditText) screen.findViewById(R.id.quantity)).setText("2");
        screen.findViewById(R.id.accion_guardar).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2.0, CaptureJob.first(db, "select min(categoria) from log_app where fecha_hora=?", job), 0.001);
        // min and max are both 2, so every log row of this save carries the chosen category.
        assertEquals(2.0, CaptureJob.first(db, "select max(categoria) from log_app where fecha_hora=?", job), 0.001);
        // 2 bins at the second-category rate: 2 × 1500 = 3000.
        assertEquals(3000.0, CaptureJob.first(db, "select valor_dia from trabajadores_en_labor_welnolin where trabajador='7' and fecha_hora=?", job), 0.001);
    }

    /** A crew's second bin of the day is logged with its pay, quantity times the rate, as its first was. */
    @Test
    public void aCrewsLaterBinIsLoggedWithItsPay() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        String job = "2026-12-17 08:00:00";
        CosechaBinsM screen = openWithCrewOfOne(db, job);
        for (String quantity : new String[]{"2", "3"}) {
            ((EditText) screen.findViewById(R.id.bin)).setText("7");
            ((EditText) screen.findViewById(R.id.quantity)).setText(quantity);
            screen.findViewById(R.id.accion_guardar).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        // 2 + 3 bins at 1000 give 5000 on the crew row, and the crew's log rows sum to the same.
        assertEquals(5000.0, CaptureJob.first(db, "select valor_dia from trabajadores_en_labor_welnolin where trabajador='7' and fecha_hora=?", job), 0.001);
        assertEquals(5000.0, CaptureJob.first(db, "select sum(valor_dia) from log_app where welnolin='si' and fecha_hora=?", job), 0.001);
    }

    /** The crew is picked from the crew list, which its button opens; its workers come with it. */
    @Test
    public void theCrewButtonOpensTheCrewListAndLoadsThePickedCrew() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        CosechaBinsM screen = openWithCrewOfOne(db, "2026-12-17 08:00:00");

        assertTrue(screen.findViewById(R.id.plv).isShown());
        screen.findViewById(R.id.plv).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // The button starts the crew list for a result. The reply sets only valor2, so that extra
        // alone fills the bin field and loads the crew.
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ListaWelnolin.class.getName(), asked.getComponent().getClassName());
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("valor2", "7"));
        assertEquals("7", ((EditText) screen.findViewById(R.id.bin)).getText().toString());
        // A getCountT of 1 means the picked crew brought its one worker.
        assertEquals(1, ((LTWelnolin) screen.findViewById(R.id.plv2)).getCountT());
    }

    /** On a phone, the crew typed as the bin number lists each of its three workers by name, one under another, each wholly in the window. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aCrewOfThreeIsListedByNameOneUnderAnotherOnAPhone() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // Two more workers join crew 7 before the helper adds the first one, so the crew holds
        // three and the helper's worker is written last.
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo) VALUES ('2','22222222-2','Beto','Diaz','Paz','3'),('3','33333333-3','Carla','Soto','Vera','3')");
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (n_welnolin,rut,campo) VALUES (7,'22222222-2','3'),(7,'33333333-3','3')");
        CosechaBinsM screen = openWithCrewOfOne(db, "2026-12-17 08:00:00");
        ((EditText) screen.findViewById(R.id.bin)).setText("7");
        // Typing the crew number alone, with no save, lists the crew once the looper idles.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        LTWelnolin crew = screen.findViewById(R.id.plv2);
        String[] names = {"Beto Diaz Paz", "Carla Soto Vera", "Ana Rojas"}; // in the order the crew rows were written
        assertEquals(1 + names.length, crew.getChildCount()); // the title, then one box a worker
        // Each row's top must be at or below the previous child's bottom, starting from the title.
        // This way no two rows overlap or sit side by side.
        int bottom = crew.getChildAt(0).getBottom();
        for (int i = 0; i < names.length; i++) {
            CheckBox row = (CheckBox) crew.getChildAt(i + 1);
            assertTrue(row.getText().toString(), row.getText().toString().contains(names[i]));
            assertTrue(names[i] + " under the row above", row.getTop() >= bottom);
            bottom = row.getBottom();
            assertWhollyShown(names[i], row);
        }
    }
}
