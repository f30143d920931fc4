/*
 * Robolectric tests of RealizarLaboresPendiente for a pending labour row with id 41, activo 0 and
 * por_hacer 'si'. Each test seeds cuartel 7 and that row, launches the screen with the extras
 * shown, checks a capture radio and presses save. With the manual choice, the row becomes the
 * active job with the cuartel and labour names and the crop id, and NuevoLabores is opened. With
 * the manual-scale choice, a weight dialog appears, and a tare of only "." leaves the row pending
 * and starts nothing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** A pending labour, opened with the extras CosechaPendiente passes for a chosen row: choosing how it is captured makes it the active job. */
@RunWith(RobolectricTestRunner.class)
public class RealizarLaboresPendienteTest {
    @Test
    public void choosingTheCaptureModeStartsThePendingLabour() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // The cuartel's crop is the name Cerezo, and the cultivos row maps that name to id 9, the
        // value expected in the job's cultivo column.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo) VALUES (7,'Cuartel 7','3','Cerezo')");
        db.execSQL("INSERT INTO cultivos (id_cultivo,campo,cultivo) VALUES ('9','3','Cerezo')");
        // cuartel and labor hold ids 7 and 5 before the start; afterwards they are expected to
        // hold the names given in the extras.
        db.execSQL("INSERT INTO trabajos_agriclas (id,fecha_hora,cuartel,labor,cosecha,user,campo,activo,por_hacer,con_welnolin,fecha_inicio,hora_inicio,actualizar) VALUES ('41','2026-12-18_0700','7','5','T','jefe','3',0,'si','no','2026-12-18','07:00','1')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RealizarLaboresPendiente.class)
                .putExtra("fecha", "2026-12-18_0700").putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO")
                .putExtra("pass", "1234").putExtra("welnolin", "Sin cuadrilla").putExtra("cuartel", "Cuartel 7").putExtra("labor", "Poda")
                .putExtra("fecha_inicio", "2026-12-18").putExtra("hora_inicio", "07:00").putExtra("id", "41").putExtra("tipo", 2);
        RealizarLaboresPendiente screen = Robolectric.buildActivity(RealizarLaboresPendiente.class, intent).setup().get();
        ((RadioButton) screen.findViewById(R.id.manualRadio)).setChecked(true);
        screen.findViewById(R.id.accion_guardar).performClick();

        Cursor c = db.rawQuery("select activo,registro,por_hacer,con_welnolin,cuartel,labor,cultivo from trabajos_agriclas where id='41'", null);
        assertTrue(c.moveToFirst());
        // Expected after saving: active 1, registro "manual", por_hacer and con_welnolin both
        // "no", the cuartel and labour names, and crop id 9.
        assertEquals("1|manual|no|no|Cuartel 7|Poda|9", c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4) + "|" + c.getString(5) + "|" + c.getString(6));
        c.close();
        // The first activity started after saving is NuevoLabores.
        assertEquals(NuevoLabores.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTareOfOnlyADecimalPointLeavesTheLabourPending() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo) VALUES (7,'Cuartel 7','3','Cerezo')");
        // Same pending row as the first test, with no cultivos row, since this path is expected to
        // stop at the weight dialog.
        db.execSQL("INSERT INTO trabajos_agriclas (id,fecha_hora,cuartel,labor,cosecha,user,campo,activo,por_hacer,con_welnolin,fecha_inicio,hora_inicio,actualizar) VALUES ('41','2026-12-18_0700','7','5','T','jefe','3',0,'si','no','2026-12-18','07:00','1')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RealizarLaboresPendiente.class)
                .putExtra("fecha", "2026-12-18_0700").putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO")
                .putExtra("pass", "1234").putExtra("welnolin", "Sin cuadrilla").putExtra("cuartel", "Cuartel 7").putExtra("labor", "Poda")
                .putExtra("fecha_inicio", "2026-12-18").putExtra("hora_inicio", "07:00").putExtra("id", "41").putExtra("tipo", 2);
        RealizarLaboresPendiente screen = Robolectric.buildActivity(RealizarLaboresPendiente.class, intent).setup().get();
        ((RadioButton) screen.findViewById(R.id.balanzaManualRadio)).setChecked(true);
        screen.findViewById(R.id.accion_guardar).performClick();

        // The weight dialog takes a lone decimal point, which its number keyboard allows.
        AlertDialog weight = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(weight).getView()).setText(".");
        weight.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work the dialog's button posted before the row is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Cursor c = db.rawQuery("select activo,por_hacer from trabajos_agriclas where id='41'", null);
        assertTrue(c.moveToFirst());
        // The row is unchanged: still inactive and still pending.
        assertEquals("0|si", c.getString(0) + "|" + c.getString(1));
        c.close();
        // No screen was started, so the labour was not launched with that tare.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
