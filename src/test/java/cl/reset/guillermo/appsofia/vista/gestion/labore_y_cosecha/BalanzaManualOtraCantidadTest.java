/*
 * Runs the other-quantity harvest screen under Robolectric on CaptureJob's job, paid at 350 per
 * kilo, and checks what each save writes. The scale handler gets a link message and a steady
 * reading, and Ana's card arrives as a new intent. The trays are then typed into edt_otra_cantidad
 * before Guardar is pressed. The second test repeats the cycle to check the running total and the
 * newest log row.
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

/** Weighing with another quantity (NuevaCosecha's "Balanza Otra Cantidad" mode): the worker's card, the scale's weight and the trays typed. */
@RunWith(RobolectricTestRunner.class)
public class BalanzaManualOtraCantidadTest {
    @Test
    public void storesTheWeightAndTheTrays() {
        SQLiteDatabase db = open("Balanza Otra Cantidad", "C");
        ActivityController<BalanzaManualOtraCantidad> controller = Robolectric.buildActivity(BalanzaManualOtraCantidad.class, extras(BalanzaManualOtraCantidad.class, 1)).setup();
        BalanzaManualOtraCantidad screen = controller.get();
        // 103 links the scale and 105 hands it a line. The same reading is sent twice as a steady
        // reading, and nothing runs until the looper is idled.
        screen.manejadorMensajes.obtainMessage(103).sendToTarget();
        for (String line : new String[]{"0014.00", "0014.00"}) screen.manejadorMensajes.obtainMessage(105, line).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(cardRead(RUT + ";Ana Rojas"));
        ((EditText) screen.findViewById(R.id.edt_otra_cantidad)).setText("4");
        screen.findViewById(R.id.accion_guardar).performClick();

        String row = "select %s from trabajadores_en_labor where trabajador=? and fecha_hora=?";
        assertEquals(14.0, first(db, String.format(row, "rendimiento"), RUT, JOB), 0.001);
        // bandeja holds the 4 trays as typed, apart from the 14 kg in rendimiento.
        assertEquals(4.0, first(db, String.format(row, "bandeja"), RUT, JOB), 0.001);
    }

    /** Ana's second weighing (10 kg at 350) is logged at that weighing's pay, while her row holds the day's total. */
    @Test
    public void aSecondWeighingIsLoggedAtThatWeighingsPay() {
        SQLiteDatabase db = open("Balanza Otra Cantidad", "C");
        db.execSQL("UPDATE login SET tiempo=0"); // no wait required between two reads of the same card
        ActivityController<BalanzaManualOtraCantidad> controller = Robolectric.buildActivity(BalanzaManualOtraCantidad.class, extras(BalanzaManualOtraCantidad.class, 1)).setup();
        BalanzaManualOtraCantidad screen = controller.get();
        screen.manejadorMensajes.obtainMessage(103).sendToTarget();
        for (String line : new String[]{"0014.00", "0014.00"}) screen.manejadorMensajes.obtainMessage(105, line).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(cardRead(RUT + ";Ana Rojas"));
        ((EditText) screen.findViewById(R.id.edt_otra_cantidad)).setText("4");
        screen.findViewById(R.id.accion_guardar).performClick();
        // The next bin reads 10 kg. It is saved only after the second read of Ana's card below.
        screen.manejadorMensajes.obtainMessage(105, "0010.00").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the card reader's 2 s pause
        controller.newIntent(cardRead(RUT + ";Ana Rojas"));
        ((EditText) screen.findViewById(R.id.edt_otra_cantidad)).setText("2");
        screen.findViewById(R.id.accion_guardar).performClick();

        String row = "select %s from trabajadores_en_labor where trabajador=? and fecha_hora=?";
        // 14 kg plus 10 kg gives 24.
        assertEquals(24.0, first(db, String.format(row, "rendimiento"), RUT, JOB), 0.001);
        // 10 kg at 350 gives 3500, so the 2 trays typed for this weighing do not enter the logged
        // pay.
        assertEquals(3500.0, first(db, "select valor_dia from log_app where trabajador=? and fecha_hora=? order by rowid desc", RUT, JOB), 0.001);
    }
}
