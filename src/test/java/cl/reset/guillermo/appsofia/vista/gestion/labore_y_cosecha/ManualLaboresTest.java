/*
 * Drives ManualLabores, the by-hand capture screen for a started harvest, under Robolectric.
 * openJob signs in, seeds an active manual job keyed by JOB at 350 a unit plus the worker Ana, and
 * builds the screen with the extras NuevaCosecha passes. Tests type the worker's RUT, yield and
 * jornada in the three boxes, tap save, and read trabajadores_en_labor and log_app back. One test
 * reprices the job by category before reopening the screen. Another checks that a refused jornada
 * stores no row and shows a toast.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManualLaboresTest {
    /**
     * Job key shared by the seeded job row, the fecha_inicio extra and the fecha_hora of the
     * stored rows.
     */
    private static final String JOB = "2026-12-17_081500";

    private ManualLabores openJob() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // The seeded job is active, by hand rather than by crew, and priced at 350.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,id_unidad,cosecha,user,campo,activo,por_hacer,con_welnolin,registro,valor_trato,tipo_trato,actualizar) VALUES (?,?,?,?,?,?,?,1,'no','no','manual','350',1,'1')",
                new Object[]{JOB, "Cuartel 7", 5, 11, "C", "jefe", "3"});
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo,user) VALUES ('12','11111111-1','Ana','Rojas','Soto','3','jefe')");
        // As NuevaCosecha opens it for a manual harvest.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ManualLabores.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO")
                .putExtra("cuartel", "Cuartel 7").putExtra("labor", "Kilo").putExtra("fecha_inicio", JOB)
                .putExtra("trato", 1).putExtra("tipoModulo", 1).putExtra("cant_max", 0.0)
                .putExtra("usa_hora", 0).putExtra("usa_hilera", 0).putExtra("mostrarTotal", 1);
        return Robolectric.buildActivity(ManualLabores.class, intent).setup().get();
    }

    @Test
    public void recordsAWorkersYieldAndItsLogLine() {
        ManualLabores screen = openJob();
        ((EditText) screen.findViewById(R.id.txtCuadro1)).setText("11111111-1");
        ((EditText) screen.findViewById(R.id.txtCuadro2)).setText("25");
        ((EditText) screen.findViewById(R.id.txtCuadro3)).setText("1");
        screen.findViewById(R.id.accion_guardar).performClick();

        SQLiteDatabase db = AppSofia.getWritableDb();
        Cursor c = db.rawQuery("select rendimiento,jornada,fecha_hora,campo from trabajadores_en_labor where trabajador='11111111-1'", null);
        assertTrue(c.moveToFirst());
        assertEquals(25.0, c.getDouble(0), 0.001);
        // The worker's row is filed under the job key passed as fecha_inicio.
        assertEquals(JOB, c.getString(2));
        c.close();
        // The save also writes a log line carrying the same yield.
        Cursor log = db.rawQuery("select rendimiento,fecha_hora from log_app where trabajador='11111111-1'", null);
        assertTrue(log.moveToFirst());
        assertEquals(25.0, log.getDouble(0), 0.001);
        log.close();
    }

    @Test
    public void paysTheRepasoRateOnTheWholeYieldOnTheWorkersSecondSave() {
        ManualLabores opened = openJob();
        // The job priced by category, Repaso paid 400 a unit; the screen reads it on opening.
        AppSofia.getWritableDb().execSQL("UPDATE trabajos_agriclas SET Varios_valores=3, valor_cat2='400'");
        // Because the screen reads the job only on opening, a second screen is built from the
        // first one's intent after the update.
        ManualLabores screen = Robolectric.buildActivity(ManualLabores.class, opened.getIntent()).setup().get();
        ((Spinner) screen.findViewById(R.id.listCuadroa1)).setSelection(1);
        // Runs the category spinner's callback so the Repaso rate is in force before the saves.
        ShadowLooper.idleMainLooper();
        // Two saves for the same worker, 10 and then 5.
        for (String yield : new String[]{"10", "5"}) {
            ((EditText) screen.findViewById(R.id.txtCuadro1)).setText("11111111-1");
            ((EditText) screen.findViewById(R.id.txtCuadro2)).setText(yield);
            ((EditText) screen.findViewById(R.id.txtCuadro3)).setText("1");
            screen.findViewById(R.id.accion_guardar).performClick();
        }

        Cursor c = AppSofia.getWritableDb().rawQuery("select cant2,valor_dia from trabajadores_en_labor where trabajador='11111111-1'", null);
        assertTrue(c.moveToFirst());
        // cant2 accumulates both saves: 10 + 5 = 15.
        assertEquals(15.0, c.getDouble(0), 0.001);
        // The second save prices the whole yield at the Repaso rate, 15 × 400 = 6000, not only the
        // 5 just added.
        assertEquals(6000.0, c.getDouble(1), 0.001);
        c.close();
    }

    @Test
    public void refusesAJornadaOverTwoWithItsMessage() {
        ManualLabores screen = openJob();
        ((EditText) screen.findViewById(R.id.txtCuadro1)).setText("11111111-1");
        ((EditText) screen.findViewById(R.id.txtCuadro2)).setText("25");
        ((EditText) screen.findViewById(R.id.txtCuadro3)).setText("3");
        // A jornada of 3 is over the limit of two, so this save is refused.
        screen.findViewById(R.id.accion_guardar).performClick();

        Cursor c = AppSofia.getWritableDb().rawQuery("select count(*) from trabajadores_en_labor", null);
        c.moveToFirst();
        // Nothing is stored when the jornada is refused.
        assertEquals(0, c.getInt(0));
        c.close();
        // The toast carries its own layout, so its text is read from the R.id.text view inside it.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(screen.getString(R.string.text_norepaso), message.getText().toString());
    }
}
