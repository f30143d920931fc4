package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import cl.reset.guillermo.appsofia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The manual "other quantity" harvest (NuevaCosecha's "Manual Otra Cantidad" mode): the worker's card, then trays and quantity. */
@RunWith(RobolectricTestRunner.class)
public class CosechaManualOtraCantidadTest {
    @Test
    public void storesTheQuantityAndTraysOfTheWorkerWhoseCardWasRead() {
        SQLiteDatabase db = open("Manual Otra Cantidad", "C");
        CosechaManualOtraCantidad screen = Robolectric.buildActivity(CosechaManualOtraCantidad.class, extras(CosechaManualOtraCantidad.class, 1))
                .setup().newIntent(cardRead(RUT + ";Ana Rojas")).get();
        ((EditText) screen.findViewById(R.id.etBandejas)).setText("3");
        ((EditText) screen.findViewById(R.id.etKilos)).setText("15");
        screen.findViewById(R.id.accion_guardar).performClick();

        String row = "select %s from trabajadores_en_labor where trabajador=? and fecha_hora=?";
        assertEquals(15.0, first(db, String.format(row, "rendimiento"), RUT, JOB), 0.001);
        assertEquals(3.0, first(db, String.format(row, "bandeja"), RUT, JOB), 0.001);
        assertEquals(5250.0, first(db, String.format(row, "valor_dia"), RUT, JOB), 0.001);
    }
}
