/*
 * Robolectric tests of the tasks menu follow two labour flows end to end against the session
 * database. The first seeds a finished T labour and one worker under a shared fecha_hora key and
 * opens the history from menu row 2. It waits for the history list to fill, opens the detail
 * screen and edits the price through the options menu. The second seeds a cuartel, a T labour and
 * its field price and opens the new-labour screen from row 0. It picks the capture options by
 * their labels, then checks the inserted trabajos_agriclas row and that ManualLabores starts.
 * laidOut gives each RecyclerView a size, so view holders exist before the taps.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CosechaDetalle;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.ManualLabores;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.NuevoLabores;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.historial_cosecha.HistorialCosecha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuFaenaLaborTest {

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void aFinishedLabourIsListedInTheHistoryShowsItsWorkersAndTakesAnEditedValue() throws InterruptedException {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // This key is the fecha_hora that links the labour row, its worker row and the fecha extra
        // the detail screen receives.
        String job = "2026-12-17_42";
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Poda',9,'T','3')");
        // activo 0 puts the job among finished labours, which the history lists. valor_trato 500
        // is the price that the edit later replaces.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,fecha_inicio,hora_inicio,cuartel,labor,cosecha,user,campo,activo,por_hacer,con_welnolin,actualizar,valor_trato) VALUES (?,?,?,?,?,?,?,?,0,'no','no','1',500)",
                new Object[]{job, "2026-12-17", "08:00:00", "C1", 9, "T", "jefe", "3"});
        // One worker with rendimiento 12 under the same key gives the detail screen one record and
        // a yield of 12.
        db.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,fecha_hora,user,campo,actualizar,jornada) VALUES ('11111111-1',12,6000,?,'jefe','3','1','1')", new Object[]{job});

        // As the farm tasks menu opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MenuFaenaLabor.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO");
        MenuFaenaLabor menu = Robolectric.buildActivity(MenuFaenaLabor.class, intent).setup().get();
        // Row 2 of the menu is the history entry.
        laidOut(menu.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card).performClick();
        Intent opened = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(HistorialCosecha.class.getName(), opened.getComponent().getClassName());
        assertEquals("T", opened.getStringExtra("tipo"));

        HistorialCosecha history = Robolectric.buildActivity(HistorialCosecha.class, opened).setup().get();
        RecyclerView rows = history.findViewById(R.id.itemList_9);
        // The history's list is not filled when setup returns. The loop sleeps 20 ms and drains
        // the main looper up to 50 times, about one second, until rows appear. If they never do,
        // the count assert below fails instead of the test hanging.
        for (int i = 0; i < 50 && (rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        // Tapping the row's item view starts CosechaDetalle with the job key as its fecha extra.
        laidOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Intent detail = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(CosechaDetalle.class.getName(), detail.getComponent().getClassName());
        assertEquals(job, detail.getStringExtra("fecha"));

        CosechaDetalle screen = Robolectric.buildActivity(CosechaDetalle.class, detail).setup().get();
        RecyclerView workers = screen.findViewById(R.id.cosecha_recyclerview);
        assertEquals(1, workers.getAdapter().getItemCount());
        // Both totals come from the single seeded worker: 1 record and a yield of 12.
        assertEquals("1", ((TextView) screen.findViewById(R.id.total_registros_cosecha)).getText().toString());
        assertEquals("12", ((TextView) screen.findViewById(R.id.rendimiento_detalle)).getText().toString());

        // Its edit option (the record's actualizar "1" allows it): a new price applied to the record.
        Shadows.shadowOf(screen).clickMenuItem(R.id.editar_labor);
        // The edit dialog is the latest one shown. Typing 650 and pressing its go button writes
        // the value to the database with no further step.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.dialog_edit)).setText("650");
        edit.findViewById(R.id.dialog_boton_ir).performClick();
        // The same job key selects the edited row.
        Cursor edited = db.rawQuery("select valor_trato from trabajos_agriclas where fecha_hora=?", new String[]{job});
        assertTrue(edited.moveToFirst());
        assertEquals("650", edited.getString(0));
    }

    /** Taps the option of group that reads the given string, as a user picks it by its label. */
    private static void pick(NuevoLabores screen, int group, int label) {
        // Each button's text is compared with the string resource, and every match is clicked. The
        // choice follows the label, not the button's index in the group.
        RadioGroup options = screen.findViewById(group);
        for (int i = 0; i < options.getChildCount(); i++)
            if (screen.getString(label).contentEquals(((RadioButton) options.getChildAt(i)).getText())) options.getChildAt(i).performClick();
    }

    @Test
    public void aNewLabourStartsInTheCaptureModeThePickerSets() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad,clasificacion) VALUES (7,'Cuartel 7','3','1','2',0)");
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Poda',9,'T','3')");
        db.execSQL("INSERT INTO labores_del_campo (id_interno,labores,valor_trato,unidad_trato,estado,campo) VALUES (11,9,'25000','Jornada',1,'3')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MenuFaenaLabor.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO");
        MenuFaenaLabor menu = Robolectric.buildActivity(MenuFaenaLabor.class, intent).setup().get();
        laidOut(menu.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performClick();
        Intent opened = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(NuevoLabores.class.getName(), opened.getComponent().getClassName());

        NuevoLabores screen = Robolectric.buildActivity(NuevoLabores.class, opened).setup().get();
        // The mode and scale groups are set by their labels, as a user does before choosing the
        // capture radios.
        pick(screen, R.id.groupMode, R.string.caption_directo_2);
        pick(screen, R.id.groupBalanza, R.string.caption_manual_47);
        RadioButton automatic = screen.findViewById(R.id.Automatico), manual = screen.findViewById(R.id.Manual);
        // Checking Manual after Automatico must clear Automatico; the assert fails if both can
        // stay checked.
        automatic.setChecked(true);
        manual.setChecked(true);
        assertFalse("one capture mode at a time", automatic.isChecked());
        ((Spinner) screen.findViewById(R.id.spinner_labor)).setSelection(1);
        // Two idles let the labour spinner's selection callback run and then any work it posts,
        // before the cuartel is chosen.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) screen.findViewById(R.id.spinner_cuartel)).setSelection(1);
        // The launch button inserts the job and starts the next screen.
        screen.findViewById(R.id.accion_lanzarventanacosecha).performClick();

        Cursor c = db.rawQuery("select cosecha,registro,activo,cuartel from trabajos_agriclas", null);
        assertTrue(c.moveToFirst());
        // One joined string checks four columns in a single assert: type T, registro manual,
        // activo 1, and the cuartel stored by name rather than by id.
        assertEquals("T|manual|1|Cuartel 7", c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2) + "|" + c.getString(3));
        c.close();
        // Started intents with no component are skipped until the explicit one. If none remains,
        // next is null and the line after the loop throws.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ManualLabores.class.getName(), next.getComponent().getClassName());
    }
}
