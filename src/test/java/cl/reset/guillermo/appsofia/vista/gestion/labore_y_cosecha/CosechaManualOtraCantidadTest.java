/*
 * Drives the manual other-quantity harvest screen under Robolectric: a card-read intent picks the
 * worker, trays and quantity are typed into the form, the save action is clicked, and the columns
 * written to trabajadores_en_labor for that worker and job are read back. Job setup, the card
 * intent, the launch extras and the one-value query are helpers statically imported from
 * CaptureJob. The second test rewrites the job and login rows after the job is opened but before
 * the screen is built. It then saves twice for one card to check that the second save adds onto
 * the first.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Spinner;

import cl.reset.guillermo.appsofia.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The manual "other quantity" harvest (NuevaCosecha's "Manual Otra Cantidad" mode): the worker's card, then trays and quantity. */
@RunWith(RobolectricTestRunner.class)
public class CosechaManualOtraCantidadTest {
    @Test
    public void storesTheQuantityAndTraysOfTheWorkerWhoseCardWasRead() {
        SQLiteDatabase db = open("Manual Otra Cantidad", "C");
        // setup() takes the screen through its whole start-up before newIntent hands it the card,
        // so the card reaches a screen that is already running.
        CosechaManualOtraCantidad screen = Robolectric.buildActivity(CosechaManualOtraCantidad.class, extras(CosechaManualOtraCantidad.class, 1))
                .setup().newIntent(cardRead(RUT + ";Ana Rojas")).get();
        ((EditText) screen.findViewById(R.id.etBandejas)).setText("3");
        ((EditText) screen.findViewById(R.id.etKilos)).setText("15");
        screen.findViewById(R.id.accion_guardar).performClick();

        String row = "select %s from trabajadores_en_labor where trabajador=? and fecha_hora=?";
        // Each assertion reads one column of the same row, found by the worker's RUT and the job's
        // fecha_hora.
        assertEquals(15.0, first(db, String.format(row, "rendimiento"), RUT, JOB), 0.001);
        assertEquals(3.0, first(db, String.format(row, "bandeja"), RUT, JOB), 0.001);
        // Expected valor_dia: 5250 is the 15 typed units times 350.
        assertEquals(5250.0, first(db, String.format(row, "valor_dia"), RUT, JOB), 0.001);
    }

    @Test
    public void addsTheCrewRateTimesTheQuantityOnTheWorkersSecondSave() {
        SQLiteDatabase db = open("Manual Otra Cantidad", "C");
        // A job priced by category: the crew (Cuadrilla) option is paid 400 a unit.
        db.execSQL("UPDATE trabajos_agriclas SET Varios_valores=3, valor_cat2='400'");
        // No wait before the same card may be read again.
        db.execSQL("UPDATE login SET tiempo=0");
        // The controller is kept, not just the activity, because the loop sends each card through
        // controller.newIntent.
        ActivityController<CosechaManualOtraCantidad> controller = Robolectric.buildActivity(CosechaManualOtraCantidad.class, extras(CosechaManualOtraCantidad.class, 1)).setup();
        CosechaManualOtraCantidad screen = controller.get();
        ((Spinner) screen.findViewById(R.id.spTipoRendimiento)).setSelection(1);
        // Idling the main looper lets the spinner's selection reach its listener before any card
        // is read, so both saves are priced with the option at index 1.
        ShadowLooper.idleMainLooper();
        for (String kilos : new String[]{"10", "5"}) {
            // Each pass reads the same card again and saves one tray with the next quantity.
            controller.newIntent(cardRead(RUT + ";Ana Rojas"));
            ((EditText) screen.findViewById(R.id.etBandejas)).setText("1");
            ((EditText) screen.findViewById(R.id.etKilos)).setText(kilos);
            screen.findViewById(R.id.accion_guardar).performClick();
            // The reader takes the next card two seconds later.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }

        String row = "select %s from trabajadores_en_labor where trabajador=? and fecha_hora=?";
        // The two saves add up: 10 + 5 gives cant2 15, and 15 × 400 gives the 6000 expected in
        // both valor_dia and precio2.
        assertEquals(15.0, first(db, String.format(row, "cant2"), RUT, JOB), 0.001);
        assertEquals(6000.0, first(db, String.format(row, "valor_dia"), RUT, JOB), 0.001);
        assertEquals(6000.0, first(db, String.format(row, "precio2"), RUT, JOB), 0.001);
    }
}
