/*
 * Covers the pending-harvest flow across two screens. CosechaPendiente lists the signed-in user's
 * pending harvest jobs and, on a tap, starts RealizarCosechaPendiente with the job's stamp and its
 * cuartel and labor names. That screen then takes a capture mode and, on save, activates the job
 * and starts NuevaCosecha. Rows are inserted straight into cuarteles, labores and
 * trabajos_agriclas after signing in, and activity launches are read from Robolectric's shadows
 * rather than run. The second test builds the start screen directly and checks that a tare of just
 * '.' leaves the job pending and starts nothing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CosechaPendienteTest {

    @Test
    public void listsPendingHarvestsAndStartsTheChosenOne() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (7,'Cuartel 7','3')");
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Cosecha cereza',5,'C','3')");
        // Job 40: pending (por_hacer 'si') and inactive, with its own fecha_hora and its start
        // date and time.
        db.execSQL("INSERT INTO trabajos_agriclas (id,fecha_hora,cuartel,labor,cosecha,user,campo,activo,por_hacer,con_welnolin,fecha_inicio,hora_inicio,actualizar) VALUES ('40','2026-12-18_0700','7','5','C','jefe','3',0,'si','no','2026-12-18','07:00','1')");
        // Job 41 is the one row of the three with por_hacer 'no'.
        db.execSQL("INSERT INTO trabajos_agriclas (id,fecha_hora,cuartel,labor,cosecha,user,campo,activo,por_hacer,con_welnolin,actualizar) VALUES ('41','2026-12-10_0700','7','5','C','jefe','3',0,'no','no','1')");
        // As the download stores a pending harvest: no fecha_hora or hora_inicio yet.
        db.execSQL("INSERT INTO trabajos_agriclas (id,cuartel,labor,cosecha,user,campo,activo,por_hacer,con_welnolin,fecha_inicio,actualizar) VALUES ('42','7','5','C','jefe','3',0,'si','no','2026-12-20','1')");

        // As the harvest menu opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CosechaPendiente.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO").putExtra("pass", "1234").putExtra("tipo", "C");
        CosechaPendiente screen = Robolectric.buildActivity(CosechaPendiente.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // A RecyclerView has no child views until it is measured and laid out, so this pass is
        // what lets getChildAt return rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // Two of the three jobs are listed; 40 and 42 are the two with por_hacer 'si'.
        assertEquals(2, list.getAdapter().getItemCount());
        // textView114 shows the stored cuartel value '7', not the name from cuarteles.
        assertEquals("7", ((TextView) list.getChildAt(0).findViewById(R.id.textView114)).getText().toString());
        // Tapping the first row's item view picks job 40, as the extras checked below show.
        list.getChildAt(0).findViewById(R.id.item).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(RealizarCosechaPendiente.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-18_0700", next.getStringExtra("fecha"));
        // The next screen gets names looked up from the ids: cuartel 7 becomes 'Cuartel 7' from
        // cuarteles, and labor 5 becomes 'Cosecha cereza' from labores.
        assertEquals("Cuartel 7", next.getStringExtra("cuartel"));
        assertEquals("Cosecha cereza", next.getStringExtra("labor"));

        // The user picks how the pending harvest is captured and starts it.
        RealizarCosechaPendiente start = Robolectric.buildActivity(RealizarCosechaPendiente.class, next).setup().get();
        // The barcode option must be labelled with the manual_cod_barra string.
        RadioButton barcode = start.findViewById(R.id.radio_gun_barcode);
        assertEquals(start.getString(R.string.manual_cod_barra), barcode.getText().toString());
        RadioButton manual = start.findViewById(R.id.radio_manual);
        manual.setChecked(true);
        // Checking barcode after manual must uncheck manual, so only one mode is held at save.
        barcode.setChecked(true);
        assertFalse("one capture mode at a time", manual.isChecked());
        // Save with barcode chosen: job 40 is updated and NuevaCosecha is started.
        start.findViewById(R.id.accion_guardar).performClick();
        Cursor c = db.rawQuery("select activo,por_hacer,registro,cuartel from trabajos_agriclas where id='40'", null);
        assertTrue(c.moveToFirst());
        // After saving, job 40 is active (1), no longer pending ('no'), registered as 'Cosecha
        // Codigo Barra', and its cuartel column holds the name instead of '7'.
        assertEquals("1|no|Cosecha Codigo Barra|Cuartel 7", c.getInt(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
        c.close();
        assertEquals(NuevaCosecha.class.getName(), Shadows.shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTareOfOnlyADecimalPointLeavesTheHarvestPending() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // Only job 40 this time, pending and inactive, with its start date and time set.
        db.execSQL("INSERT INTO trabajos_agriclas (id,fecha_hora,cuartel,labor,cosecha,user,campo,activo,por_hacer,con_welnolin,fecha_inicio,hora_inicio,actualizar) VALUES ('40','2026-12-18_0700','7','5','C','jefe','3',0,'si','no','2026-12-18','07:00','1')");
        // As the list opens it for this pending harvest.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RealizarCosechaPendiente.class)
                .putExtra("fecha", "2026-12-18_0700").putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO")
                .putExtra("pass", "1234").putExtra("cuartel", "Cuartel 7").putExtra("labor", "Cosecha cereza")
                .putExtra("fecha_inicio", "2026-12-18").putExtra("hora_inicio", "07:00").putExtra("id", "40").putExtra("tipo", 1);
        // Built straight from the intent above, so the list screen plays no part.
        RealizarCosechaPendiente start = Robolectric.buildActivity(RealizarCosechaPendiente.class, intent).setup().get();
        ((RadioButton) start.findViewById(R.id.radio_scale_manual)).setChecked(true);
        // With the manual-scale mode chosen, save first asks for a tare in a dialog.
        start.findViewById(R.id.accion_guardar).performClick();

        // The tare dialog takes a lone decimal point, which its number keyboard allows.
        AlertDialog tare = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(tare).getView()).setText(".");
        // Confirms the dialog with the '.' entry.
        tare.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets any work posted from the confirm click run before the job row is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Cursor c = db.rawQuery("select activo,por_hacer from trabajos_agriclas where id='40'", null);
        assertTrue(c.moveToFirst());
        // The job is still inactive and pending, so nothing was saved for the '.' tare.
        assertEquals("0|si", c.getInt(0) + "|" + c.getString(1));
        c.close();
        // No next screen was started either.
        assertNull(Shadows.shadowOf(start).getNextStartedActivity());
    }
}
