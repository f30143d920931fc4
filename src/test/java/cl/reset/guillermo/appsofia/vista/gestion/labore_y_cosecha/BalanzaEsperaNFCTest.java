package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import cl.reset.guillermo.appsofia.R;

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
}
