package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import cl.reset.guillermo.appsofia.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Weighing that waits for the save (NuevaCosecha's "balanza espera" mode): the card holds the weight shown at that moment until it is saved. */
@RunWith(RobolectricTestRunner.class)
public class BalanzaEsperaNFCTest {
    @Test
    public void storesTheWeightShownWhenTheCardWasRead() {
        SQLiteDatabase db = open("balanza espera", "C");
        ActivityController<BalanzaEsperaNFC> controller = Robolectric.buildActivity(BalanzaEsperaNFC.class, extras(BalanzaEsperaNFC.class, 1)).setup();
        BalanzaEsperaNFC screen = controller.get();
        screen.scaleHandler.obtainMessage(103).sendToTarget();
        for (String line : new String[]{"0010.00", "0010.00"}) screen.scaleHandler.obtainMessage(105, line).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(cardRead(RUT + ";Ana Rojas"));
        screen.scaleHandler.obtainMessage(105, "0011.00").sendToTarget(); // the bin is lifted off before the save
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.accion_guardar).performClick();

        assertEquals(10.0, first(db, "select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
    }

    /** Ana's second bin (12 kg at 350) is logged at that bin's pay, while her row holds the day's total. */
    @Test
    public void aSecondWeighingIsLoggedAtThatWeighingsPay() {
        SQLiteDatabase db = open("balanza espera", "C");
        db.execSQL("UPDATE login SET tiempo=0"); // no wait required between two reads of the same card
        ActivityController<BalanzaEsperaNFC> controller = Robolectric.buildActivity(BalanzaEsperaNFC.class, extras(BalanzaEsperaNFC.class, 1)).setup();
        BalanzaEsperaNFC screen = controller.get();
        screen.scaleHandler.obtainMessage(103).sendToTarget();
        for (String line : new String[]{"0010.00", "0010.00"}) screen.scaleHandler.obtainMessage(105, line).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(cardRead(RUT + ";Ana Rojas"));
        screen.findViewById(R.id.accion_guardar).performClick();
        screen.scaleHandler.obtainMessage(105, "0012.00").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the card reader's 2 s pause
        controller.newIntent(cardRead(RUT + ";Ana Rojas"));
        screen.findViewById(R.id.accion_guardar).performClick();

        assertEquals(22.0, first(db, "select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
        assertEquals(7700.0, first(db, "select valor_dia from trabajadores_en_labor where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
        assertEquals(4200.0, first(db, "select valor_dia from log_app where trabajador=? and fecha_hora=? order by rowid desc", RUT, JOB), 0.001);
    }
}
