/*
 * Runs the manual-scale labour screen under Robolectric on the job and worker that CaptureJob.open
 * prepares, opened as a labour job ("T") with tipoModulo 2. One test closes the job through the
 * menu's confirmation dialog. The other feeds the scale handler a link message and readings,
 * delivers two reads of Ana's card, and checks her running total and the newest log row.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import cl.reset.guillermo.appsofia.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A labour weighed with the manual scale (NuevoLabores' "balanza manual" mode): the menu's close asks, and accepting ends the job. */
@RunWith(RobolectricTestRunner.class)
public class BalanzaManualNFCTest {
    @Test
    public void closingFromTheMenuEndsTheJob() {
        SQLiteDatabase db = open("balanza manual", "T");
        BalanzaManualNFC screen = Robolectric.buildActivity(BalanzaManualNFC.class, extras(BalanzaManualNFC.class, 2)).setup().get();
        // Opening the close item shows a dialog, and ShadowDialog.getLatestDialog reaches that
        // dialog, so this click has to come first.
        shadowOf(screen).clickMenuItem(R.id.close_window);
        ShadowDialog.getLatestDialog().findViewById(R.id.finalizarRegistro2).performClick();

        // activo was inserted as 1, so 0 here shows that accepting the dialog wrote the job as
        // ended.
        assertEquals(0.0, first(db, "select activo from trabajos_agriclas where fecha_hora=?", JOB), 0.001);
        assertTrue(screen.isFinishing());
    }

    /** Ana's second weighing (12 kg at 350) is logged at that weighing's pay, while her row holds the day's total. */
    @Test
    public void aSecondWeighingIsLoggedAtThatWeighingsPay() {
        SQLiteDatabase db = open("balanza manual", "T");
        db.execSQL("UPDATE login SET tiempo=0"); // no wait required between two reads of the same card
        ActivityController<BalanzaManualNFC> controller = Robolectric.buildActivity(BalanzaManualNFC.class, extras(BalanzaManualNFC.class, 2)).setup();
        BalanzaManualNFC screen = controller.get();
        // Message 103 marks the scale as linked and each 105 carries one line it sent. Both stay
        // queued on the main looper until the idle below runs them.
        screen.handler.obtainMessage(103).sendToTarget();
        for (String line : new String[]{"0010.00", "0010.00"}) screen.handler.obtainMessage(105, line).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(cardRead(RUT + ";Ana Rojas"));
        ((EditText) screen.findViewById(R.id.observationEditText)).setText("1");
        screen.findViewById(R.id.accion_guardar).performClick();
        screen.handler.obtainMessage(105, "0012.00").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the card reader's 2 s pause
        controller.newIntent(cardRead(RUT + ";Ana Rojas"));
        ((EditText) screen.findViewById(R.id.observationEditText)).setText("1");
        screen.findViewById(R.id.accion_guardar).performClick();

        // 10 kg from the first save plus 12 kg from the second gives 22.
        assertEquals(22.0, first(db, "select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
        // The newest log row holds 12 kg at the job's rate of 350, which is 4200: only this
        // weighing's pay.
        assertEquals(4200.0, first(db, "select valor_dia from log_app where trabajador=? and fecha_hora=? order by rowid desc", RUT, JOB), 0.001);
    }
}
