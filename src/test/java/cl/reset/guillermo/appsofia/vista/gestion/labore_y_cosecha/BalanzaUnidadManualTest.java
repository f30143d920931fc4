/*
 * Runs the Bluetooth-scale labour screen under Robolectric with its own job set-up, paid at 400
 * per kilo. The worker is identified by a rut typed into t_entrada2 instead of a card. scaleSends
 * plays the link message and the scale's lines on the screen's handler, and the tests then press
 * Guardar and read trabajadores_en_labor. The cases covered are a plain reading, a second reading
 * under a second price category, and a save refused when no scale was linked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Weighing with a Bluetooth scale (NuevoLabores' "balanza unidad manual" mode). */
@RunWith(RobolectricTestRunner.class)
public class BalanzaUnidadManualTest {
    /**
     * The job key; every query in this class filters on it.
     */
    private static final String JOB = "2026-12-17_081500";
    private SQLiteDatabase db;

    /**
     * Each extra SQL statement runs after the job and worker rows exist and before the screen is
     * built, so setup reads the changed job.
     */
    private BalanzaUnidadManual openJob(String... jobChanges) {
        // Gives every media source empty media info, so the screen can set up its sounds under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // registro selects this mode, valor_trato '400' is the rate behind the 4960 below, and
        // cosecha 'T' pairs with tipoModulo 2 in the intent.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,id_unidad,cosecha,user,campo,activo,por_hacer,con_welnolin,registro,valor_trato,tipo_trato,actualizar) VALUES (?,?,?,?,?,?,?,1,'no','no','balanza unidad manual','400',1,'1')",
                new Object[]{JOB, "Cuartel 7", 5, 11, "T", "jefe", "3"});
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo,user) VALUES ('12','11111111-1','Ana','Rojas','Soto','3','jefe')");
        for (String change : jobChanges) db.execSQL(change);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BalanzaUnidadManual.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO")
                .putExtra("cuartel", "Cuartel 7").putExtra("labor", "Kilo").putExtra("trato", 1)
                .putExtra("tipo", "Trabajador").putExtra("fecha_inicio", JOB).putExtra("tipoModulo", 2)
                .putExtra("usa_hora", 0).putExtra("usa_hilera", 0);
        return Robolectric.buildActivity(BalanzaUnidadManual.class, intent).setup().get();
    }

    /** What the scale's Bluetooth connection (BluetoothController) reports to the screen: linked, then each line the scale sends. */
    private void scaleSends(BalanzaUnidadManual screen, String... lines) {
        // The link message carries the connection type as its object. Without a link the save is
        // refused, as the last test shows.
        screen.messageHandler.obtainMessage(103, "Bluetooth Clásico").sendToTarget();
        for (String line : lines) screen.messageHandler.obtainMessage(105, line).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storesTheWeightReadFromTheScale() {
        BalanzaUnidadManual screen = openJob();
        scaleSends(screen, "0012.40", "0012.40");
        // The displayed weight drops the leading zeros of the raw line.
        assertEquals("12.40", ((TextView) screen.findViewById(R.id.tRendimiento)).getText().toString());
        ((EditText) screen.findViewById(R.id.t_entrada2)).setText("11111111-1");
        screen.findViewById(R.id.accion_guardar).performClick();

        Cursor c = db.rawQuery("select rendimiento,valor_dia from trabajadores_en_labor where trabajador='11111111-1' and fecha_hora=?", new String[]{JOB});
        assertTrue(c.moveToFirst());
        assertEquals(12.4, c.getDouble(0), 0.001);
        // 12.4 kg at 400 gives 4960.
        assertEquals(4960.0, c.getDouble(1), 0.001);
        c.close();
    }

    /** Category 2 (valor_cat2 500): Ana's second reading adds 10 x 500 to her day's value, not the bare rate. */
    @Test
    public void aSecondReadingInCategoryTwoAddsItsQuantityTimesTheRate() {
        // Adds category rates 500 and 600 to the job before the screen opens.
        BalanzaUnidadManual screen = openJob("UPDATE trabajos_agriclas SET Varios_valores=3, valor_cat2='500', valor_cat3='600'");
        ((Spinner) screen.findViewById(R.id.spim)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        scaleSends(screen, "0012.40", "0012.40");
        ((EditText) screen.findViewById(R.id.t_entrada2)).setText("11111111-1");
        screen.findViewById(R.id.accion_guardar).performClick();
        // A single 10.00 line; the link from scaleSends still stands.
        screen.messageHandler.obtainMessage(105, "0010.00").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.t_entrada2)).setText("11111111-1");
        screen.findViewById(R.id.accion_guardar).performClick();

        Cursor c = db.rawQuery("select rendimiento,valor_dia,precio2 from trabajadores_en_labor where trabajador='11111111-1' and fecha_hora=?", new String[]{JOB});
        assertTrue(c.moveToFirst());
        assertEquals(22.4, c.getDouble(0), 0.001);
        // 12.4 plus 10 is 22.4 kg, and 22.4 at 500 is 11200. precio2 holds the same value.
        assertEquals(11200.0, c.getDouble(1), 0.001);
        assertEquals(11200.0, c.getDouble(2), 0.001);
        c.close();
    }

    /**
     * No link message is sent before the save.
     */
    @Test
    public void refusesToSaveWithNoScaleLinked() {
        BalanzaUnidadManual screen = openJob();
        ((EditText) screen.findViewById(R.id.t_entrada2)).setText("11111111-1");
        screen.findViewById(R.id.accion_guardar).performClick();
        Cursor c = db.rawQuery("select count(*) from trabajadores_en_labor", null);
        c.moveToFirst();
        // The count covers the whole table, so no row at all was written.
        assertEquals(0, c.getInt(0));
        c.close();
        // The toast gives the reason for the refusal.
        assertEquals(screen.getString(R.string.dispositivo_no_conectado), ShadowToast.getTextOfLatestToast());
    }
}
