/*
 * Covers the field quality-control flow. NuevoControlTerreno saves a control keyed by its
 * fecha_hora and starts ControlTerreno. That screen's add button starts ControlTerrenoMuestra,
 * whose saved sample then appears in ControlTerreno's report table. The report's header column and
 * each sample's cell column line up by index, so cellUnder can read a value by its header name.
 * Two shorter tests check the pending list's uploaded badge and that editing a tapped report row
 * opens that row's sample. Each screen is built from the intent its predecessor recorded.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlTerrenoTest {

    @Test
    public void newControlThenSampleIsStoredAndListed() {
        SQLiteDatabase db = TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2);
        // Sample type 5 is the only one seeded, and it is what the control must store; field types
        // 1 and 2 feed the sample screen's spinner.
        db.execSQL("INSERT INTO tipo_muestra (id_tipo_muestra,nombre_muestra) VALUES (?,?)", new Object[]{5, "Cereza"});
        db.execSQL("INSERT INTO terreno_tipo_muestra (id_interno,descripcion) VALUES (?,?)", new Object[]{1, "Pre-cosecha"});
        db.execSQL("INSERT INTO terreno_tipo_muestra (id_interno,descripcion) VALUES (?,?)", new Object[]{2, "Cosecha"});
        // One defect of the control's sample type, so its column stands between the header's fixed ones.
        db.execSQL("INSERT INTO defectos (id_defectos,tipo_muestra,defecto,orden) VALUES (?,?,?,?)", new Object[]{11, 5, "Golpe", 1});

        // As the pending list's "new" button opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NuevoControlTerreno.class)
                .putExtra("campo", "7").putExtra("usuario", "calidad").putExtra("fundo", "FUNDO QC");
        NuevoControlTerreno form = Robolectric.buildActivity(NuevoControlTerreno.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.recording_date)).setText("2026-12-17");
        ((EditText) form.findViewById(R.id.species_name)).setText("Cerezo");
        ((EditText) form.findViewById(R.id.variety_name)).setText("Regina");
        ((Spinner) form.findViewById(R.id.select_recording_type)).setSelection(1);
        form.findViewById(R.id.save).performClick();

        Cursor c = db.rawQuery("select especie,variedad,tipo_muestra,fecha_hora from control_terreno", null);
        assertTrue(c.moveToFirst());
        assertEquals("Regina", c.getString(1));
        assertEquals(5, c.getInt(2));
        // The control's fecha_hora is the key that its samples store in id_control_terreno, as the
        // query further down uses it.
        String key = c.getString(3);
        c.close();
        Intent control = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(ControlTerreno.class.getName(), control.getComponent().getClassName());

        // The control's add button opens a new sample for it.
        ControlTerreno controlScreen = Robolectric.buildActivity(ControlTerreno.class, control).setup().get();
        controlScreen.findViewById(R.id.control_terreno_add).performClick();
        Intent sampleIntent = Shadows.shadowOf(controlScreen).getNextStartedActivity();
        assertEquals(ControlTerrenoMuestra.class.getName(), sampleIntent.getComponent().getClassName());

        ControlTerrenoMuestra sample = Robolectric.buildActivity(ControlTerrenoMuestra.class, sampleIntent).setup().get();
        // Without a sample type the screen refuses to save.
        sample.Guardar(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.acept_btn).performClick();
        assertFalse(db.rawQuery("select * from control_terreno_muestra", null).moveToFirst());
        assertEquals(sample.getString(R.string.sample_type_required),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        // A defect quantity of 0 is refused with the screen's message (FrutaComercialMuestra runs the same check).
        sample.MostrarConbustible(null);
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) quantity.findViewById(R.id.txtCantidad)).setText("0");
        quantity.findViewById(R.id.btnAceptar).performClick();
        assertEquals(sample.getString(R.string.message_quantity_invalid), ShadowToast.getTextOfLatestToast());

        ((Spinner) sample.findViewById(R.id.tipo_muestra_spn)).setSelection(2);
        ((EditText) sample.findViewById(R.id.txtObservacion)).setText("sin daño");
        sample.Guardar(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.acept_btn).performClick();
        c = db.rawQuery("select observacion,tipo_muestra,hora from control_terreno_muestra where id_control_terreno = ?", new String[]{key});
        assertTrue(c.moveToFirst());
        assertEquals("sin daño", c.getString(0));
        assertEquals(2, c.getInt(1));
        // The stored hour is kept so it can be compared with the table cell under the hour header.
        String hour = c.getString(2);
        c.close();

        // A fresh ControlTerreno is built from the same intent so that its report loads the sample
        // saved above.
        ControlTerreno shown = Robolectric.buildActivity(ControlTerreno.class, control).setup().get();
        RecyclerView report = shown.findViewById(R.id.control_terreno_report_recycler);
        assertEquals(1, report.getAdapter().getItemCount());
        // The row's first cell names the sample's own type.
        assertEquals("Cosecha", ((TextView) report.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.table_cell)).getText().toString());
        // The header is one column of names and the sample one column of cells: each value stands beside its name.
        ViewGroup header = shown.findViewById(R.id.datos_muestra_header);
        ViewGroup cells = report.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.table_row);
        // Equal child counts mean the seeded "Golpe" defect added one header name and one sample
        // cell, so indexes still pair up.
        assertEquals(header.getChildCount(), cells.getChildCount());
        assertEquals(hour, cellUnder(header, cells, shown.getString(R.string.hour)));
        assertEquals("sin daño", cellUnder(header, cells, shown.getString(R.string.observations)));
    }

    @Test
    public void thePendingListMarksOnlyTheUploadedControl() {
        // Two controls with the same sample type: the first is marked uploaded (subido 1) and the
        // second is not.
        SQLiteDatabase db = TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2);
        db.execSQL("INSERT INTO control_terreno (nombre_productor,especie,variedad,fecha,fecha_hora,tipo_muestra,subido) VALUES ('Agricola Sur','Cerezo','Regina','2026-12-16','2026-12-16 10:00:00',5,1)");
        db.execSQL("INSERT INTO control_terreno (nombre_productor,especie,variedad,fecha,fecha_hora,tipo_muestra,subido) VALUES ('Frutas del Maule','Cerezo','Lapins','2026-12-17','2026-12-17 10:00:00',5,0)");

        // As the quality menu's "controles pendientes" opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListaPendienteControlTerreno.class)
                .putExtra("campo", "7").putExtra("usuario", "calidad").putExtra("fundo", "FUNDO QC");
        ListaPendienteControlTerreno list = Robolectric.buildActivity(ListaPendienteControlTerreno.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView_3);
        rows.measure(0, 0);
        // Layout makes the view holders exist. The assertions read row 0 as the uploaded control,
        // which must show the badge, and row 1 as the pending one, which must not.
        rows.layout(0, 0, 480, 1600);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.badge).getVisibility());
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.badge).getVisibility());
    }

    @Test
    public void editingATappedSampleOpensThatSample() {
        SQLiteDatabase db = TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2);
        // Two samples under the key 'c1'. Only the second, "segunda", has estada_muestra 1, so the
        // edit form must show its own values, not the first row's.
        db.execSQL("INSERT INTO control_terreno_muestra (id_control_terreno,tipo_muestra,observacion,estada_muestra,fecha_hora) VALUES"
                + " ('c1',1,'primera',2,'2026-12-17 10:00:00'),('c1',1,'segunda',1,'2026-12-17 10:05:00')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ControlTerreno.class)
                .putExtra("fecha_hora", "c1").putExtra("tipo", 5).putExtra("campo", "7");
        ControlTerreno screen = Robolectric.buildActivity(ControlTerreno.class, intent).setup().get();
        RecyclerView report = screen.findViewById(R.id.control_terreno_report_recycler);
        report.measure(0, 0);
        // The report is laid out wide and tall enough for both rows to get view holders before row
        // 1 is tapped.
        report.layout(0, 0, 4000, 800);

        // The second sample is tapped and edited.
        report.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.table_row).performClick();
        // Tapping a row opens an options dialog, and its edit entry starts the sample screen for
        // that row.
        ShadowDialog.getLatestDialog().findViewById(R.id.report_options_edit).performClick();
        ControlTerrenoMuestra edit = Robolectric.buildActivity(ControlTerrenoMuestra.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("segunda", ((EditText) edit.findViewById(R.id.txtObservacion)).getText().toString());
        // It was stored as a sound sample.
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_santo)).isChecked());
    }

    /**
     * Finds the header child whose text equals name and returns the row cell at the same index,
     * which relies on header and row sharing one order. Every child is cast to TextView, and a
     * missing name throws an AssertionError that names it so the test fails clearly.
     */
    private static String cellUnder(ViewGroup header, ViewGroup cells, String name) {
        for (int i = 0; i < header.getChildCount(); i++) {
            if (name.equals(((TextView) header.getChildAt(i)).getText().toString())) {
                return ((TextView) cells.getChildAt(i)).getText().toString();
            }
        }
        throw new AssertionError("no header " + name);
    }
}
