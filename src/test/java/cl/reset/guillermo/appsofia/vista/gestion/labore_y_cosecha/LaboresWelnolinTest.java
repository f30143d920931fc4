/*
 * Drives the crew capture screen LaboresWelnolin under Robolectric. The helper crewSaves marks the
 * seeded job as a crew job, adds a second worker and puts both workers in crew 4. It then opens
 * the screen with its extras, types the crew number and a quantity, and taps save. Tests read back
 * the crew row in trabajadores_en_labor_welnolin, each worker's share in trabajadores_en_labor and
 * the entries in log_app. One test runs at a phone size to check that the row field is visible and
 * its value logged.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import cl.reset.guillermo.appsofia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A labour captured by crew (NuevoLabores' "manual welnolin 2" mode): the crew number brings its workers, the crew's quantity is shared among them. */
@RunWith(RobolectricTestRunner.class)
public class LaboresWelnolinTest {
    @Test
    public void storesTheCrewQuantityAndEachWorkersShare() {
        SQLiteDatabase db = open("manual welnolin 2", "T");
        crewSaves(db, "10");

        assertEquals(3500.0, first(db, "select valor_dia from trabajadores_en_labor_welnolin where trabajador='4' and fecha_hora=?", JOB), 0.001);
        String share = "select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=? and welnolin=4";
        // The crew quantity is split evenly over its two members: 10 / 2 = 5 for Ana, whose RUT
        // comes from CaptureJob, and 5 for Beto.
        assertEquals(5.0, first(db, share, RUT, JOB), 0.001);
        assertEquals(5.0, first(db, share, "22222222-2", JOB), 0.001);
    }

    @Test
    public void logsTheCrewsSecondSaveAtThePriceTimesItsQuantity() {
        SQLiteDatabase db = open("manual welnolin 2", "T");
        LaboresWelnolin screen = crewSaves(db, "10");
        ((EditText) screen.findViewById(R.id.quantityInput)).setText("4");
        ((EditText) screen.findViewById(R.id.rendimientoInput)).setText("6");
        screen.findViewById(R.id.accion_guardar).performClick();

        // After a second save of 6, the crew row holds the running total at one rate: 3500 for 10,
        // then 5600 for 16, which fits 350 a unit.
        assertEquals(5600.0, first(db, "select valor_dia from trabajadores_en_labor_welnolin where trabajador='4' and fecha_hora=?", JOB), 0.001);
        // The log keeps an entry for each save, so its sum, 3500 + 2100, must equal the crew row's
        // total.
        assertEquals(5600.0, first(db, "select sum(valor_dia) from log_app where trabajador='4' and fecha_hora=?", JOB), 0.001);
        // Each worker's day value must likewise equal the sum of that worker's log entries.
        assertEquals(first(db, "select valor_dia from trabajadores_en_labor where trabajador=? and fecha_hora=?", RUT, JOB),
                first(db, "select sum(valor_dia) from log_app where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
    }

    /** A labour by rows (its cuartel's rows 11 and 12): on a phone the row is typed in its field, checked and logged. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void onAPhoneTheRowIsTypedInItsFieldAndLogged() {
        SQLiteDatabase db = open("manual welnolin 2", "T");
        // Gives cuartel 70 the rows 11 and 12 and points the job at it, so the row 12 typed below
        // is one of the cuartel's own rows.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,lista_hileras) VALUES (70,'Cuartel 7','3','11,12')");
        db.execSQL("UPDATE trabajos_agriclas SET id_cuartel=70");
        LaboresWelnolin screen = crewSaves(db, "10", "12");

        View row = screen.findViewById(R.id.rowsViewB).findViewById(R.id.editTextNumber);
        Rect shown = new Rect();
        // The field must lie on screen at the phone size and be wider than 200 pixels.
        assertTrue(row.getGlobalVisibleRect(shown) && shown.width() > 200);
        assertEquals(12.0, first(db, "select hilera from log_app where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
    }

    /** Crew 4 (Ana and Beto) saves a quantity on the screen as NuevoLabores opens it; returns the screen. */
    static LaboresWelnolin crewSaves(SQLiteDatabase db, String quantity) {
        // With no row, the job is not by rows.
        return crewSaves(db, quantity, null);
    }

    /** As above; with a row, the job is by rows and the row is typed in its field first. */
    static LaboresWelnolin crewSaves(SQLiteDatabase db, String quantity, String row) {
        // Marks every job row as a crew job.
        db.execSQL("UPDATE trabajos_agriclas SET con_welnolin='si'");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo,user) VALUES ('13','22222222-2','Beto','Diaz','Paz','3','jefe')");
        // Crew 4 holds Ana, by the shared RUT, and Beto.
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (n_welnolin,rut,campo) VALUES ('4',?,'3'),('4','22222222-2','3')", new Object[]{RUT});
        // usa_hilera is 1 only when a row is given; sin_lista is always 0 here.
        Intent intent = extras(LaboresWelnolin.class, 2).putExtra("sin_lista", 0).putExtra("usa_hilera", row == null ? 0 : 1);
        // visible() attaches the window so layout runs and on-screen checks such as
        // getGlobalVisibleRect return real bounds.
        LaboresWelnolin screen = Robolectric.buildActivity(LaboresWelnolin.class, intent).setup().visible().get();
        if (row != null) ((EditText) screen.findViewById(R.id.rowsViewB).findViewById(R.id.editTextNumber)).setText(row);
        ((EditText) screen.findViewById(R.id.quantityInput)).setText("4");
        ((EditText) screen.findViewById(R.id.rendimientoInput)).setText(quantity);
        screen.findViewById(R.id.accion_guardar).performClick();
        return screen;
    }
}
