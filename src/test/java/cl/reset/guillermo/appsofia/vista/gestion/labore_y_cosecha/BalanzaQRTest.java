/*
 * Runs the QR harvest screen under Robolectric on CaptureJob's job at 350 per kilo. The scale
 * handler gets a link message and a reading, and showTicket hands the screen a detection as the
 * camera detector would. Guardar then saves the weight under the worker and the ticket code, split
 * from the QR text at the semicolon. The second test repeats this with a second ticket to check
 * the total and the newest log row.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.SparseArray;

import cl.reset.guillermo.appsofia.R;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Weighing by QR ticket (NuevaCosecha's "balanza qr" mode): the worker's QR (rut;ticket code), the scale's weight, saved. */
@RunWith(RobolectricTestRunner.class)
public class BalanzaQRTest {
    @Test
    public void storesTheWeightUnderTheScannedWorkerAndTicket() {
        SQLiteDatabase db = open("balanza qr", "C");
        BalanzaQR screen = Robolectric.buildActivity(BalanzaQR.class, extras(BalanzaQR.class, 1)).setup().get();
        screen.handlerBalanza.obtainMessage(103).sendToTarget();
        for (String line : new String[]{"0008.20", "0008.20"}) screen.handlerBalanza.obtainMessage(105, line).sendToTarget();
        // There is no card intent in this mode: the worker's rut comes from the QR text, before
        // the semicolon.
        showTicket(screen, RUT + ";T-0001");
        screen.findViewById(R.id.accion_guardar).performClick();

        assertEquals(8.2, first(db, "select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
        try (Cursor c = db.rawQuery("select codigo_qr from log_app where trabajador=?", new String[]{RUT})) {
            c.moveToFirst();
            // The part after the semicolon is stored as the ticket code.
            assertEquals("T-0001", c.getString(0));
        }
    }

    /** What the camera's detector hands the screen when a ticket's QR is shown. */
    private static void showTicket(BalanzaQR screen, String text) {
        Barcode ticket = new Barcode();
        ticket.rawValue = text;
        // The detection holds a single barcode under key 0, and the true flag marks the detector
        // as operational.
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, ticket);
        screen.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        // Runs anything queued on the main looper, so the detection is handled before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ana's second ticket (5 kg at 350) is logged at that weighing's pay, while her row holds the day's total. */
    @Test
    public void aSecondWeighingIsLoggedAtThatWeighingsPay() {
        SQLiteDatabase db = open("balanza qr", "C");
        db.execSQL("UPDATE login SET tiempo=0"); // no wait required between two reads of the same card
        BalanzaQR screen = Robolectric.buildActivity(BalanzaQR.class, extras(BalanzaQR.class, 1)).setup().get();
        screen.handlerBalanza.obtainMessage(103).sendToTarget();
        for (String line : new String[]{"0008.20", "0008.20"}) screen.handlerBalanza.obtainMessage(105, line).sendToTarget();
        showTicket(screen, RUT + ";T-0001");
        screen.findViewById(R.id.accion_guardar).performClick();
        // Not idled here; the idle inside showTicket delivers this reading.
        screen.handlerBalanza.obtainMessage(105, "0005.00").sendToTarget();
        // A new ticket code for the same worker.
        showTicket(screen, RUT + ";T-0002");
        screen.findViewById(R.id.accion_guardar).performClick();

        // 8.2 kg plus 5 kg gives 13.2.
        assertEquals(13.2, first(db, "select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
        // The newest log row holds 5 kg at 350, which is 1750.
        assertEquals(1750.0, first(db, "select valor_dia from log_app where trabajador=? and fecha_hora=? order by rowid desc", RUT, JOB), 0.001);
    }
}
