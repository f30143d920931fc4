/*
 * Robolectric tests of the finished-box screens of the quality module: a new box is saved and
 * opened, samples are added with calibre, category, plu and defect values, and a tapped sample row
 * is reopened for editing. Each test signs in through TestSession, seeds rows with SQL and drives
 * the activities through their views, dialogs and the intents each one starts. A box's fecha_hora
 * is its key: it goes from NuevaCajaTerminada to CajaTerminada and on to CajaTerminadaMuestra as
 * the sample's id_caja_terminada. Checks read the cajaterminada, cajaterminada_muestra and
 * recepcion_muestra_defecto tables, toasts and field text.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Spinner;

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
public class NuevaCajaTerminadaTest {

    @Test
    public void savesNewFinishedBoxAndOpensIt() {
        SQLiteDatabase db = TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2);
        // Sample type 4 is the one expected at spinner position 1 and the value the stored
        // tipo_muestra is compared with.
        db.execSQL("INSERT INTO tipo_muestra (id_tipo_muestra,nombre_muestra) VALUES (?,?)", new Object[]{4, "Cereza"});

        // As the pending list's "new" button opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NuevaCajaTerminada.class)
                .putExtra("id_caja_terminada", "0").putExtra("opc", 1);
        NuevaCajaTerminada screen = Robolectric.buildActivity(NuevaCajaTerminada.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.nueva_caja_qc_id_recepcion)).setText("R-15");
        ((EditText) screen.findViewById(R.id.nueva_caja_qc_codigo_productor)).setText("P-9");
        ((EditText) screen.findViewById(R.id.nueva_caja_qc_productor)).setText("Agricola Sur");
        ((EditText) screen.findViewById(R.id.nueva_caja_qc_especie)).setText("Cerezo");
        ((EditText) screen.findViewById(R.id.nueva_caja_qc_variedad)).setText("Lapins");
        ((Spinner) screen.findViewById(R.id.nueva_caja_qc_tipo_muestra)).setSelection(1);
        // Saving writes the cajaterminada row and starts CajaTerminada with that row's fecha_hora
        // as its extra.
        screen.findViewById(R.id.nueva_caja_qc_guardar).performClick();

        Cursor c = db.rawQuery("select id_recepcion_cliente,nombre_productor,variedad,tipo_muestra,fecha_hora from cajaterminada", null);
        assertTrue(c.moveToFirst());
        assertEquals("R-15", c.getString(0));
        assertEquals("Agricola Sur", c.getString(1));
        assertEquals("Lapins", c.getString(2));
        assertEquals(4, c.getInt(3));
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(CajaTerminada.class.getName(), next.getComponent().getClassName());
        // The cursor is read before it is closed, so the generated fecha_hora can be compared with
        // the extra and also kept as the key for the sample query.
        assertEquals(c.getString(4), next.getStringExtra("fecha_hora"));
        String key = c.getString(4);
        c.close();

        // The box's add button opens a new sample; a calibre of 0 is refused with the screen's message.
        CajaTerminada box = Robolectric.buildActivity(CajaTerminada.class, next).setup().get();
        box.findViewById(R.id.add).performClick();
        Intent sampleIntent = Shadows.shadowOf(box).getNextStartedActivity();
        CajaTerminadaMuestra sample = Robolectric.buildActivity(CajaTerminadaMuestra.class, sampleIntent).setup().get();
        // values and ids are parallel arrays: index 0 puts calibre 0 into etPH and index 5 puts
        // plu 4045 into etPH7.
        String[] values = {"0", "Extra", "5", "18", "70", "4045"};
        int[] ids = {R.id.etPH, R.id.etAP, R.id.etPH5, R.id.etPH6, R.id.etPH3, R.id.etPH7};
        for (int i = 0; i < ids.length; i++) ((EditText) sample.findViewById(ids[i])).setText(values[i]);
        sample.Guardar(null);
        // Comparing with getString keeps the check independent of the language of the string
        // resources.
        assertEquals(sample.getString(R.string.sel_calibre), ShadowToast.getTextOfLatestToast());

        ((EditText) sample.findViewById(R.id.etPH)).setText("28");
        // Only etPH changes before the second attempt; the other five fields keep their values, so
        // this save reaches the confirmation dialog.
        sample.Guardar(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnConfirmarDialogo).performClick();
        // Samples are found by an id_caja_terminada equal to the box's fecha_hora key.
        c = db.rawQuery("select calibre,categoria,plu from cajaterminada_muestra where id_caja_terminada = ?", new String[]{key});
        assertTrue(c.moveToFirst());
        assertEquals("28", c.getString(0));
        assertEquals("4045", c.getString(2));
        c.close();
    }

    @Test
    public void aDecimalDefectQuantityIsKeptInTheSample() {
        SQLiteDatabase db = TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2);
        // Defect 11 is seeded for sample type 4, the tipo the sample intent below carries, so the
        // defect dialog can offer it.
        db.execSQL("INSERT INTO defectos (id_defectos,tipo_muestra,defecto,orden) VALUES (?,?,?,?)", new Object[]{11, 4, "Golpe", 1});

        // As the box's add button opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CajaTerminadaMuestra.class)
                .putExtra("id_caja_terminada", "2026-12-17 10:00:00").putExtra("tipo", 4).putExtra("opc", 1);
        CajaTerminadaMuestra sample = Robolectric.buildActivity(CajaTerminadaMuestra.class, intent).setup().get();
        // MostrarConbustible is called with a null view and opens the defect dialog filled in
        // below.
        sample.MostrarConbustible(null);
        AlertDialog defect = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) defect.findViewById(R.id.spinner)).setSelection(1);
        ((EditText) defect.findViewById(R.id.cantidad)).setText("1.5");
        // The quantity 1.5 must keep its fraction on its way from the dialog into the stored
        // defect row.
        defect.findViewById(R.id.btnAceptar).performClick();

        String[] values = {"28", "Extra", "5", "18", "70", "4045"};
        int[] ids = {R.id.etPH, R.id.etAP, R.id.etPH5, R.id.etPH6, R.id.etPH3, R.id.etPH7};
        for (int i = 0; i < ids.length; i++) ((EditText) sample.findViewById(ids[i])).setText(values[i]);
        sample.Guardar(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnConfirmarDialogo).performClick();
        // Defect rows of this sample are stored in recepcion_muestra_defecto and found here by
        // defecto id 11.
        Cursor c = db.rawQuery("select cantidad from recepcion_muestra_defecto where defecto = 11", null);
        assertTrue(c.moveToFirst());
        // A delta of 0.0 asks for exactly 1.5, which a double holds without rounding.
        assertEquals(1.5, c.getDouble(0), 0.0);
        c.close();
    }

    @Test
    public void editingATappedSampleOpensThatSample() {
        SQLiteDatabase db = TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2);
        // The two samples below link to this box because their id_caja_terminada equals its
        // fecha_hora.
        db.execSQL("INSERT INTO cajaterminada (fecha_hora,especie,variedad,tipo_muestra) VALUES ('2026-12-17 10:00:00','Cerezo','Lapins',4)");
        db.execSQL("INSERT INTO cajaterminada_muestra (id_caja_terminada,calibre,fecha_hora) VALUES ('2026-12-17 10:00:00','26','2026-12-17 10:05:00')");
        db.execSQL("INSERT INTO cajaterminada_muestra (id_caja_terminada,calibre,fecha_hora) VALUES ('2026-12-17 10:00:00','30','2026-12-17 10:09:00')");

        // As the pending list opens the box; the second sample row is tapped and edit chosen.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CajaTerminada.class).putExtra("fecha_hora", "2026-12-17 10:00:00");
        CajaTerminada box = Robolectric.buildActivity(CajaTerminada.class, intent).setup().get();
        RecyclerView rows = box.findViewById(R.id.qc_defects);
        // Scrolling plus a manual measure and layout make RecyclerView bind position 1, so
        // findViewHolderForAdapterPosition does not return null.
        rows.scrollToPosition(1);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // The tap goes to the row's table_row view, whose click opens the options dialog with the
        // editar button.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.table_row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.editar).performClick();
        // The sample screen is built from the intent CajaTerminada started after editar was
        // clicked.
        CajaTerminadaMuestra sample = Robolectric.buildActivity(CajaTerminadaMuestra.class, Shadows.shadowOf(box).getNextStartedActivity()).setup().get();

        // Calibre 30 belongs only to the second sample, so seeing it in etPH shows the tapped row
        // was opened and not the first.
        assertEquals("30", ((EditText) sample.findViewById(R.id.etPH)).getText().toString());
    }
}
