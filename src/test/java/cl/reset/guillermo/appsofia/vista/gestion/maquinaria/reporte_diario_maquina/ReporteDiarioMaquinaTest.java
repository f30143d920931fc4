/*
 * Robolectric tests of the daily machine report. The first test picks a spinner entry, types a
 * note, saves through the confirmation dialog, and checks that the screen finishes and that one
 * maquina_vehiculo row holds the labour id, the note, tipo T, finalizado 1 and opc 3. The second
 * test adds two machines through the list's add dialog, feeding each picker result back directly
 * instead of running the picker. It then lays the window out at a fixed size and checks that both
 * machines are adapter items and visible rows.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cl.reset.guillermo.appsofia.R;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.TestSession;

/** Daily machine report: the chosen task and the note are stored as a pending machinery record. */
@RunWith(RobolectricTestRunner.class)
public class ReporteDiarioMaquinaTest {

    @Test
    public void savesThePendingRecordOfTheChosenTask() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // Labour 3 is the only one seeded, and the saved faena is expected to carry its id.
        db.execSQL("INSERT INTO labores (id_labor,labor_agricola,cosecha,campo) VALUES (3,'Rastraje','T','7')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReporteDiarioMaquina.class).putExtra("tipo", "T");
        ReporteDiarioMaquina screen = Robolectric.buildActivity(ReporteDiarioMaquina.class, intent).setup().get();
        // The drain lets data loaded at startup reach the views before they are touched.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The two-argument form leaves the listener to the spinner's own layout pass, as on a device.
        screen.getBinding().shiftSpinner.setSelection(1, false);
        // Laying out the whole window runs the pass in which the spinner reports the selection set
        // above.
        android.view.View root = screen.getWindow().getDecorView();
        root.measure(0, 0);
        root.layout(0, 0, 1080, 1920);
        screen.getBinding().noteInput.setText("Sin novedad");
        // The drain delivers the listener work triggered by the layout and by the note before Save
        // reads them.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.getBinding().saveButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Saving goes through a confirmation dialog; the row is written only after its aceptar
        // button is clicked.
        confirm.findViewById(R.id.aceptar).performClick();

        assertTrue(screen.isFinishing());
        try (Cursor c = db.rawQuery("SELECT faena,objetivo_general,tipo,finalizado,opc FROM maquina_vehiculo", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("3", c.getString(0));
            assertEquals("Sin novedad", c.getString(1));
            assertEquals("T", c.getString(2));
            assertEquals(1, c.getInt(3));
            // This screen stores opc 3, while the pending-list test seeds its records with opc 2.
            assertEquals(3, c.getInt(4));
        }
    }

    /** Each machine picked through the list's add action and saved in its dialog shows as its own row. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void showsEveryMachineAdded() {
        TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReporteDiarioMaquina.class).putExtra("tipo", "T");
        ReporteDiarioMaquina screen = Robolectric.buildActivity(ReporteDiarioMaquina.class, intent).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // Two rounds give ids 1 and 2, which become the picked machines "Tractor 1" and "Tractor
        // 2".
        for (int id = 1; id <= 2; id++) {
            screen.getBinding().machineryList.findViewById(R.id.lblTitle).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // btn_nuevo starts a picker activity for a result, which is captured below rather than
            // run.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_nuevo).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The picker's answer is simulated with RESULT_OK, carrying the id in valor2 and the
            // name in valor5.
            shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("valor2", String.valueOf(id)).putExtra("valor5", "Tractor " + id));
            // submitButton in the machine dialog adds the picked machine to the list.
            ShadowDialog.getLatestDialog().findViewById(R.id.submitButton).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        android.view.View root = screen.getWindow().getDecorView();
        // The exact size is 1233 × 2673 pixels, which is the configured 411 × 891 dp at xxhdpi (3
        // × 411, 3 × 891). It is tall enough for both rows to be laid out.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1233, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2673, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1233, 2673);
        RecyclerView list = screen.getBinding().machineryList.findViewById(R.id.itemList_10);
        assertEquals(2, list.getAdapter().getItemCount());
        // The child count shows that both rows are actually laid out, not just held by the
        // adapter.
        assertEquals(2, list.getChildCount());
    }
}
