package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Automatic weighing by card (NuevaCosecha's "balanza" mode): with the scale linked, reading a worker's card stores the weight shown. */
@RunWith(RobolectricTestRunner.class)
public class BalanzaAutoNFCTest {
    @Test
    public void aCardReadStoresTheCurrentWeight() {
        SQLiteDatabase db = open("balanza", "C");
        ActivityController<BalanzaAutoNFC> controller = Robolectric.buildActivity(BalanzaAutoNFC.class, extras(BalanzaAutoNFC.class, 1)).setup();
        BalanzaAutoNFC screen = controller.get();
        // What the scale's Bluetooth link (BluetoothController) reports: linked, then the lines the scale sends.
        screen.handlerBalanza.obtainMessage(103).sendToTarget();
        for (String line : new String[]{"0012.40", "0012.40"}) screen.handlerBalanza.obtainMessage(105, line).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(cardRead(RUT + ";Ana Rojas"));

        assertEquals(12.4, first(db, "select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
        assertEquals(4340.0, first(db, "select valor_dia from log_app where trabajador=?", RUT), 0.001);
    }

    /** Closing the screen releases the speech engine it opened for its announcements. */
    @Test
    public void closingTheScreenReleasesItsSpeechEngine() {
        open("balanza", "C");
        Robolectric.buildActivity(BalanzaAutoNFC.class, extras(BalanzaAutoNFC.class, 1)).setup().destroy();

        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }
}
