/*
 * Drives the unit-and-hours labour screen through Robolectric against a local database seeded with
 * one job and one worker. openJob signs in, inserts the job and the worker, and builds the screen
 * with the extras it reads. pickTime and enter then fill the worker's rut, the quantity and both
 * times, and press save, as a user would. Each test then reads trabajadores_en_labor, log_app or
 * the latest toast to check the pay worked out from the job's flat rate, its tiers or its category
 * rate, and to check that an end time before the start is refused.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** A labour by unit and hours (NuevoLabores' "Unidad Manual + Horas" mode): quantity, start and end time per worker. */
@RunWith(RobolectricTestRunner.class)
public class UnidadManualHoraTest {
    /**
     * The job's timestamp key, shared by the job row, the intent's fecha_inicio extra and every
     * query that reads rows back.
     */
    private static final String JOB = "2026-12-17_081500";
    /**
     * Set by openJob; the tests query it after saving, so openJob must run before any query.
     */
    private SQLiteDatabase db;

    /**
     * Each call signs in again and reinserts the job and worker rows, so a test calls it at most
     * once before reading the database.
     */
    private UnidadManualHora openJob() {
        // The screen's success sound: a playable stand-in for the raw resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The session database that the screen and the assertions both use.
        db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // A flat-rate job with valor_trato 400 and registro unidad_manual_hora; the values bound
        // here fill fecha_hora, cuartel, labor, id_unidad, cosecha, user and campo in that order.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,id_unidad,cosecha,user,campo,activo,por_hacer,con_welnolin,registro,valor_trato,tipo_trato,actualizar) VALUES (?,?,?,?,?,?,?,1,'no','no','unidad_manual_hora','400',1,'1')",
                new Object[]{JOB, "Cuartel 7", 5, 11, "T", "jefe", "3"});
        // The worker the tests find by rut; campo and user match the session so the screen can
        // look the worker up.
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo,user) VALUES ('12','11111111-1','Ana','Rojas','Soto','3','jefe')");
        // As NuevoLabores opens it for a labour by unit and hours.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), UnidadManualHora.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO")
                .putExtra("cuartel", "Cuartel 7").putExtra("labor", "Poda").putExtra("trato", 1)
                .putExtra("tipo", "Trabajador").putExtra("fecha_inicio", JOB).putExtra("tipoModulo", 2)
                .putExtra("usa_hora", 1).putExtra("usa_hilera", 0);
        // setup() runs create, start and resume, so the job and its rates are read here; rows
        // changed after this line take effect only on a newly built screen.
        return Robolectric.buildActivity(UnidadManualHora.class, intent).setup().get();
    }

    /**
     * Clicking a time field is expected to open a TimePickerDialog; the cast fails if any other
     * dialog is the latest.
     */
    private void pickTime(UnidadManualHora screen, int view, int hour) {
        screen.findViewById(view).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the hour with minute 0, so a start of 8 is logged as 08:00:00.
        picker.updateTime(hour, 0);
        // The positive button hands the chosen time to the screen's listener; without it the field
        // keeps its previous value.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * One complete entry on a freshly opened job: rut, quantity, start, end, then save.
     */
    private UnidadManualHora enter(String quantity, int start, int end) {
        UnidadManualHora screen = openJob();
        ((EditText) screen.findViewById(R.id.inputTrabajador)).setText("11111111-1");
        ((EditText) screen.findViewById(R.id.inputCantidad)).setText(quantity);
        pickTime(screen, R.id.txtHoraInicio, start);
        pickTime(screen, R.id.txtHoraTermino, end);
        // Saving is where the screen validates the times and writes the worker's row.
        screen.findViewById(R.id.accion_guardar).performClick();
        return screen;
    }

    @Test
    public void storesTheWorkersUnitsValueAndHours() {
        // Flat rate: 3 units at 400 gives valor_dia 1200; rendimiento keeps the raw quantity 3.
        enter("3", 8, 10);
        Cursor c = db.rawQuery("select rendimiento,valor_dia from trabajadores_en_labor where trabajador='11111111-1' and fecha_hora=?", new String[]{JOB});
        assertTrue(c.moveToFirst());
        assertEquals(3.0, c.getDouble(0), 0.001);
        assertEquals(1200.0, c.getDouble(1), 0.001);
        c.close();
        Cursor log = db.rawQuery("select rendimiento,hora_inicio,hora_termino from log_app where trabajador='11111111-1' and fecha_hora=?", new String[]{JOB});
        assertTrue(log.moveToFirst());
        // Only the end of the stored time strings is checked, so whatever prefix the screen writes
        // before the time does not matter.
        assertTrue(log.getString(1).endsWith("08:00:00"));
        assertTrue(log.getString(2).endsWith("10:00:00"));
        log.close();
    }

    @Test
    public void paysAWorkersFirstEntryByTheJobsTiers() {
        // Opened only to create the rows; the screen that is checked is built again below so that
        // it reads the updated rates.
        UnidadManualHora opened = openJob();
        // The job priced by tiers: 400 a unit up to 2, then 500; the screen reads them on opening.
        db.execSQL("UPDATE trabajos_agriclas SET Varios_valores=1, cantidad1=0, cantidad2=2, valor2=500");
        // Reuses the first screen's intent, so both screens open the same job with the same
        // extras.
        UnidadManualHora screen = Robolectric.buildActivity(UnidadManualHora.class, opened.getIntent()).setup().get();
        ((EditText) screen.findViewById(R.id.inputTrabajador)).setText("11111111-1");
        ((EditText) screen.findViewById(R.id.inputCantidad)).setText("3");
        pickTime(screen, R.id.txtHoraInicio, 8);
        pickTime(screen, R.id.txtHoraTermino, 10);
        screen.findViewById(R.id.accion_guardar).performClick();

        // CaptureJob.first is expected to return the query's first column as a number.
        assertEquals(1300.0, CaptureJob.first(db, "select valor_dia from trabajadores_en_labor where trabajador='11111111-1' and fecha_hora=?", JOB), 0.001);
    }

    @Test
    public void paysTheCategoryRateOnTheWholeQuantityOnTheWorkersSecondSave() {
        // As in the tiers test, this first screen exists only to seed the database before the
        // rates change.
        UnidadManualHora opened = openJob();
        // The job priced by category, Categoría 1 paid 500 a unit; the screen reads it on opening.
        db.execSQL("UPDATE trabajos_agriclas SET Varios_valores=3, valor_cat2='500'");
        UnidadManualHora screen = Robolectric.buildActivity(UnidadManualHora.class, opened.getIntent()).setup().get();
        ((Spinner) screen.findViewById(R.id.spinnerTipo)).setSelection(1);
        // Lets the spinner's selection callback run, so the category is in effect before the first
        // save.
        ShadowLooper.idleMainLooper();
        // Two saves for the same worker in one screen: 3 units, then 2.
        for (String quantity : new String[]{"3", "2"}) {
            ((EditText) screen.findViewById(R.id.inputTrabajador)).setText("11111111-1");
            ((EditText) screen.findViewById(R.id.inputCantidad)).setText(quantity);
            pickTime(screen, R.id.txtHoraInicio, 8);
            pickTime(screen, R.id.txtHoraTermino, 10);
            // The second save adds to the worker's existing row rather than making another one.
            screen.findViewById(R.id.accion_guardar).performClick();
        }

        Cursor c = db.rawQuery("select cant2,valor_dia from trabajadores_en_labor where trabajador='11111111-1' and fecha_hora=?", new String[]{JOB});
        assertTrue(c.moveToFirst());
        // cant2 holds the sum 3 + 2 = 5, and valor_dia is 5 × 500 = 2500: the second save pays the
        // category rate on the whole quantity, not only on the 2 new units.
        assertEquals(5.0, c.getDouble(0), 0.001);
        assertEquals(2500.0, c.getDouble(1), 0.001);
        c.close();
    }

    @Test
    public void refusesAnEndBeforeTheStartWithItsMessage() {
        // Start 10, end 8: the end comes before the start.
        UnidadManualHora screen = enter("3", 10, 8);
        Cursor c = db.rawQuery("select count(*) from trabajadores_en_labor", null);
        c.moveToFirst();
        // No row at all is written when the times are refused.
        assertEquals(0, c.getInt(0));
        c.close();
        // The toast's text is read from its layout's R.id.text view.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(screen.getString(R.string.alertaFechaTermino), message.getText().toString());
    }
}
