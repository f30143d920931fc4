/*
 * Runs the deduction harvest screen under Robolectric on CaptureJob's job at 350 per kilo. What
 * gets paid is the scale's reading less the quantity typed in cantidad_input_id. The first test
 * checks the net weight, the gross weight and the pay, both on Ana's row and in the log. The
 * second test saves a second weighing and checks that the log takes her cumulative value rather
 * than only that weighing's pay.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;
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

/** Weighing with a deduction (NuevaCosecha's "Balanza + Restar" mode): the scale's weight less the quantity typed (e.g. the container). */
@RunWith(RobolectricTestRunner.class)
public class BalanzaManualRestaTest {
    @Test
    public void storesTheWeightLessTheDeduction() {
        SQLiteDatabase db = open("Balanza + Restar", "C");
        ActivityController<BalanzaManualResta> controller = Robolectric.buildActivity(BalanzaManualResta.class, extras(BalanzaManualResta.class, 1)).setup();
        BalanzaManualResta screen = controller.get();
        // The link comes first, then the same 25.50 line twice as a steady reading. The handler
        // runs them when the main looper is idled.
        screen.messageHandler.obtainMessage(103).sendToTarget();
        for (String line : new String[]{"0025.50", "0025.50"}) screen.messageHandler.obtainMessage(105, line).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(cardRead(RUT + ";Ana Rojas"));
        ((EditText) screen.findViewById(R.id.cantidad_input_id)).setText("1.5");
        screen.findViewById(R.id.accion_guardar).performClick();

        String row = "select %s from trabajadores_en_labor where trabajador=? and fecha_hora=?";
        // 25.5 read less 1.5 typed gives 24 net.
        assertEquals(24.0, first(db, String.format(row, "rendimiento"), RUT, JOB), 0.001);
        // rendimiento_real keeps the gross scale reading.
        assertEquals(25.5, first(db, String.format(row, "rendimiento_real"), RUT, JOB), 0.001);
        // 24 kg at 350 gives 8400.
        assertEquals(8400.0, first(db, String.format(row, "valor_dia"), RUT, JOB), 0.001);
        // With a single save there is a single log row, so no ordering is needed.
        assertEquals(8400.0, first(db, "select valor_dia from log_app where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
    }

    /** Ana's second weighing (11.5 kg less 1.5) brings her to 34 kg, 11900 at 350: the log row takes that value, as the first one did. */
    @Test
    public void aSecondWeighingIsLoggedAtTheWorkersValueNotTimesTheWeight() {
        SQLiteDatabase db = open("Balanza + Restar", "C");
        db.execSQL("UPDATE login SET tiempo=0"); // no wait required between two reads of the same card
        ActivityController<BalanzaManualResta> controller = Robolectric.buildActivity(BalanzaManualResta.class, extras(BalanzaManualResta.class, 1)).setup();
        BalanzaManualResta screen = controller.get();
        screen.messageHandler.obtainMessage(103).sendToTarget();
        for (String line : new String[]{"0025.50", "0025.50"}) screen.messageHandler.obtainMessage(105, line).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(cardRead(RUT + ";Ana Rojas"));
        ((EditText) screen.findViewById(R.id.cantidad_input_id)).setText("1.5");
        screen.findViewById(R.id.accion_guardar).performClick();
        // The next reading is 11.50, and the same 1.5 is typed again before the second save.
        screen.messageHandler.obtainMessage(105, "0011.50").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the card reader's 2 s pause
        controller.newIntent(cardRead(RUT + ";Ana Rojas"));
        ((EditText) screen.findViewById(R.id.cantidad_input_id)).setText("1.5");
        screen.findViewById(R.id.accion_guardar).performClick();

        String row = "select %s from trabajadores_en_labor where trabajador=? and fecha_hora=?";
        // 24 from the first save plus 11.5 less 1.5, that is 10, gives 34.
        assertEquals(34.0, first(db, String.format(row, "rendimiento"), RUT, JOB), 0.001);
        assertEquals(11900.0, first(db, String.format(row, "valor_dia"), RUT, JOB), 0.001);
        // The newest log row equals the row's 11900, not the 3500 that 10 kg at 350 alone would
        // give. This differs from the other modes tested alongside it.
        assertEquals(11900.0, first(db, "select valor_dia from log_app where trabajador=? and fecha_hora=? order by rowid desc", RUT, JOB), 0.001);
    }
}
