/*
 * Drives the bin correction screen two ways: opened from the crew capture screen's menu, and
 * opened with the extras the harvest detail passes. Each case picks the first list row that opens
 * a dialog, edits the quantity or category in it, and confirms. It then reads the crew row, the
 * log and the per-worker share rows straight from the database. The bin cases build their data
 * with CosechaBinsQrMTest.crewBin, which stores one first-category bin for crew 7, so their
 * expected numbers start from 1 bin at 1000.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.OnScreen;
import cl.reset.guillermo.appsofia.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Correcting a crew record (CorregirBins, opened from LaboresWelnolin's "correct bins" menu): the old quantity comes off, the new one is stored and shared again. */
@RunWith(RobolectricTestRunner.class)
public class CorregirBinsTest {
    @Test
    public void aCorrectionReplacesTheCrewQuantityAndItsShares() {
        SQLiteDatabase db = open("manual welnolin 2", "T");
        LaboresWelnolin crew = LaboresWelnolinTest.crewSaves(db, "10");
        shadowOf(crew).clickMenuItem(R.id.correct_bins);
        // Building the screen from the intent the crew screen started keeps this test on the exact
        // extras that menu sends.
        CorregirBins screen = Robolectric.buildActivity(CorregirBins.class, shadowOf(crew).getNextStartedActivity()).setup().get();

        ListView list = screen.findViewById(R.id.list);
        Dialog saved = ShadowDialog.getLatestDialog(); // the crew screen's "saved" notice
        // Clicks rows until one opens a new dialog, compared by identity with the notice already
        // showing. If no row does, the next lines act on that notice and fail.
        for (int i = 0; i < list.getCount() && ShadowDialog.getLatestDialog() == saved; i++) list.performItemClick(null, i, i);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertFalse(edit.findViewById(R.id.edt_row).isShown()); // rowLayout is hidden, and the row field with it
        ((EditText) edit.findViewById(R.id.edt_rendimiento)).setText("16");
        edit.findViewById(R.id.btnOldAceptar).performClick();

        // 5600 for 16 units works out at 350 a unit. The crew's 16 is halved over its two workers,
        // giving the 8 and 8 checked below.
        assertEquals(16.0, first(db, "select rendimiento from trabajadores_en_labor_welnolin where trabajador='4'"), 0.001);
        assertEquals(5600.0, first(db, "select valor_dia from trabajadores_en_labor_welnolin where trabajador='4'"), 0.001);
        String share = "select rendimiento from trabajadores_en_labor where trabajador=?";
        assertEquals(8.0, first(db, share, RUT), 0.001);
        assertEquals(8.0, first(db, share, "22222222-2"), 0.001);
    }

    /** A crew's bin, as CosechaDetalle opens it for a bins harvest (no crew capture mode): the team dialog's category choice re-prices it. */
    @Test
    public void theTeamDialogMovesABinToTheChosenCategory() {
        SQLiteDatabase db = CosechaBinsQrMTest.crewBin();
        CorregirBins screen = openAsTheDetailDoes();
        assertEquals(Collections.singletonList(R.id.action_search), OnScreen.shownMenuItems(screen)); // one search, no printer item
        ListView list = screen.findViewById(R.id.list);
        Dialog saved = ShadowDialog.getLatestDialog();
        for (int i = 0; i < list.getCount() && ShadowDialog.getLatestDialog() == saved; i++) list.performItemClick(null, i, i);
        Dialog team = ShadowDialog.getLatestDialog();
        ((RadioButton) team.findViewById(R.id.rdbf_2)).setChecked(true);
        team.findViewById(R.id.btnOldAceptar).performClick();
        // The category change is confirmed in a further dialog before it is stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okDialog).performClick();

        assertEquals(2.0, first(db, "select categoria from log_app where welnolin='si' and n_welnolin='7'"), 0.001);
        // One bin at the second-category rate: 1 × 1500 = 1500.
        assertEquals(1500.0, first(db, "select valor_dia from trabajadores_en_labor_welnolin where trabajador='7'"), 0.001);
    }

    /** Another job's record saved at the same date and time as the crew's bin stays when the bin is corrected. */
    @Test
    public void correctingABinKeepsAnotherJobsRecordOfTheSameTime() {
        SQLiteDatabase db = CosechaBinsQrMTest.crewBin();
        // Copies the crew bin's fecha, hora, user and campo into a log row for another worker.
        // Both rows then share a date and time, while fecha_hora and trabajador differ.
        db.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia,fecha_hora,user,campo,actualizar,fecha,hora,categoria)"
                + " SELECT '33333333-3',4,2000,'2026-12-17 09:00:00',user,campo,'1',fecha,hora,1 FROM log_app WHERE welnolin='si' AND n_welnolin='7'");
        CorregirBins screen = openAsTheDetailDoes();
        ListView list = screen.findViewById(R.id.list);
        Dialog saved = ShadowDialog.getLatestDialog();
        for (int i = 0; i < list.getCount() && ShadowDialog.getLatestDialog() == saved; i++) list.performItemClick(null, i, i);
        Dialog team = ShadowDialog.getLatestDialog();
        ((RadioButton) team.findViewById(R.id.rdbf_2)).setChecked(true);
        team.findViewById(R.id.btnOldAceptar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okDialog).performClick();

        assertEquals(2.0, first(db, "select categoria from log_app where welnolin='si' and n_welnolin='7'"), 0.001);
        // Exactly one such row remains: the correction neither deleted it nor wrote it again.
        assertEquals(1.0, first(db, "select count(*) from log_app where trabajador='33333333-3' and fecha_hora='2026-12-17 09:00:00'"), 0.001);
    }

    /** A lone decimal point typed as the crew's quantity is not taken: the bin and its pay stay as they were. */
    @Test
    public void aLonePointAsTheQuantityLeavesTheBinAsItWas() {
        SQLiteDatabase db = CosechaBinsQrMTest.crewBin();
        CorregirBins screen = openAsTheDetailDoes();
        ListView list = screen.findViewById(R.id.list);
        Dialog saved = ShadowDialog.getLatestDialog();
        for (int i = 0; i < list.getCount() && ShadowDialog.getLatestDialog() == saved; i++) list.performItemClick(null, i, i);
        Dialog team = ShadowDialog.getLatestDialog();
        ((EditText) team.findViewById(R.id.edt_rendimiento)).setText(".");
        team.findViewById(R.id.btnOldAceptar).performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        if (asked != team) asked.findViewById(R.id.btn_okDialog).performClick(); // the user says yes if asked

        // The bin is still as crewBin stored it: 1 bin, 1000 pay, and worker shares that still sum
        // to 1.
        assertEquals(1.0, first(db, "select rendimiento from log_app where welnolin='si' and n_welnolin='7'"), 0.001);
        assertEquals(1000.0, first(db, "select valor_dia from trabajadores_en_labor_welnolin where trabajador='7'"), 0.001);
        assertEquals(1.0, first(db, "select sum(rendimiento) from trabajadores_en_labor"), 0.001);
    }

    /**
     * Passes the job's start as fecha, crew 7 as rut, and 0 for the hour and row options, matching
     * what crewBin stored.
     */
    static CorregirBins openAsTheDetailDoes() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CorregirBins.class)
                .putExtra("fecha", "2026-12-17 08:00:00").putExtra("user", "jefe").putExtra("campo", "3").putExtra("rut", "7")
                .putExtra("usaHora", 0).putExtra("usaHilera", 0);
        return Robolectric.buildActivity(CorregirBins.class, intent).setup().get();
    }
}
