/*
 * Runs the printer-ticket capture against a paired Bluetooth device. The test pairs the device,
 * picks it in the device spinner and waits for the screen's first bytes on the link. It then types
 * RUT, jornada and quantity and saves. It checks the stored yield and pay and, in the first test,
 * the ticket text sent to the printer. CaptureJob supplies the job and the worker; its job pays
 * 350 a unit, as 12 units paying 4200 shows.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Spinner;


import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestBluetooth;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The printer-ticket harvest (NuevaCosecha's "Manual Impresora" mode): with the paired printer linked, a worker's quantity is stored and its ticket printed. */
@RunWith(RobolectricTestRunner.class)
public class CosechaManualImpresoraTest {
    @Test
    public void storesTheQuantityAndPrintsItsTicket() throws Exception {
        SQLiteDatabase db = open("Manual Impresora", "C");
        BluetoothDevice printer = TestBluetooth.pair("00:11:22:33:44:55", "Impresora");
        CosechaManualImpresora screen = Robolectric.buildActivity(CosechaManualImpresora.class, extras(CosechaManualImpresora.class, 1)).setup().get();

        // Choosing the paired printer links it (BluetoothConnector's own thread, Robolectric's socket); once linked the screen greets it.
        InputStream sink = TestBluetooth.sent(printer);
        ((Spinner) screen.findViewById(R.id.spinnerBuetoothDevices)).setSelection(1);
        // Blocks until the first bytes arrive, so the link is up before the save writes the
        // ticket.
        TestBluetooth.awaitFirstBytes(sink);
        ((EditText) screen.findViewById(R.id.rutImpresora)).setText(RUT);
        ((EditText) screen.findViewById(R.id.jornadaImpresora)).setText("1");
        ((EditText) screen.findViewById(R.id.cantidadImpresora)).setText("12");
        screen.findViewById(R.id.accion_guardar).performClick();

        assertEquals(12.0, first(db, "select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
        // 12 units at 350 a unit give 4200 on the worker's log row.
        assertEquals(4200.0, first(db, "select valor_dia from log_app where trabajador=?", RUT), 0.001);
        // The bytes sent to the printer are read back as text and searched for the campo, the
        // worker's full name, the RUT and the quantity.
        String ticket = TestBluetooth.read(sink);
        assertTrue(ticket, ticket.contains("Campo: Campo Norte") && ticket.contains("Nombre:Ana Rojas Soto") && ticket.contains("RUT trabajador: " + RUT) && ticket.contains("Cantidad: 12"));
    }

    @Test
    public void addsTheKeyboardRateTimesTheQuantityOnTheWorkersSecondSave() throws Exception {
        SQLiteDatabase db = open("Manual Impresora", "C");
        // A job priced by category: the keyboard option is paid 400 a unit.
        db.execSQL("UPDATE trabajos_agriclas SET Varios_valores=3, valor_cat2='400'");
        BluetoothDevice printer = TestBluetooth.pair("00:11:22:33:44:55", "Impresora");
        CosechaManualImpresora screen = Robolectric.buildActivity(CosechaManualImpresora.class, extras(CosechaManualImpresora.class, 1)).setup().get();
        InputStream sink = TestBluetooth.sent(printer);
        ((Spinner) screen.findViewById(R.id.spinnerBuetoothDevices)).setSelection(1);
        TestBluetooth.awaitFirstBytes(sink);
        ((Spinner) screen.findViewById(R.id.spinnerImpresoraTipoTrato)).setSelection(1);
        ShadowLooper.idleMainLooper();
        for (String quantity : new String[]{"10", "5"}) {
            ((EditText) screen.findViewById(R.id.rutImpresora)).setText(RUT);
            ((EditText) screen.findViewById(R.id.jornadaImpresora)).setText("1");
            ((EditText) screen.findViewById(R.id.cantidadImpresora)).setText(quantity);
            // Each pass saves again for the same worker and job, so the second save adds to the
            // row the first one wrote.
            screen.findViewById(R.id.accion_guardar).performClick();
        }

        String row = "select %s from trabajadores_en_labor where trabajador=? and fecha_hora=?";
        // 10 + 5 = 15 units in cant2, and 15 × 400 = 6000 in both valor_dia and precio2: 4000 from
        // the first save plus 2000 from the second.
        assertEquals(15.0, first(db, String.format(row, "cant2"), RUT, JOB), 0.001);
        assertEquals(6000.0, first(db, String.format(row, "valor_dia"), RUT, JOB), 0.001);
        assertEquals(6000.0, first(db, String.format(row, "precio2"), RUT, JOB), 0.001);
    }

}
