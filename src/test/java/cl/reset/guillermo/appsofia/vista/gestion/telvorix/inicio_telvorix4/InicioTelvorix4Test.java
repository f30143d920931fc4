/*
 * Drives the QR dispatch screen under Robolectric by calling its receiveDetections callback
 * directly with a built detection batch, with no real camera involved. The scan helper wraps one
 * decoded value and then idles the main looper, so any work the screen posts back to the UI thread
 * has finished before the assertions run. The first test scans a semicolon-separated code, fills
 * the quantity and cuartel, and saves. It then checks the stored telvorix row column by column,
 * and finally scans the same code again, expecting the duplicate toast. The second test checks
 * that a code whose first field is not a number leaves txtBuzon empty and the view model's cuartel
 * number at 0.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix4;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** Dispatch by QR (dispatch menu, entry 2): a crew's waybill read by the camera is stored once; read again it is refused. */
@RunWith(RobolectricTestRunner.class)
public class InicioTelvorix4Test {

    /**
     * The barcode sits at key 0 of the SparseArray, and the detection carries a fresh
     * Frame.Metadata. Idling the main looper after receiveDetections runs anything the screen
     * queued on the UI thread, so callers can assert right after scan returns.
     */
    private static void scan(InicioTelvorix4 screen, String value) {
        Barcode code = new Barcode();
        code.displayValue = value;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, code);
        screen.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storesAScannedWaybillAndRefusesItTwice() {
        // The database returned by signIn is the one the screen writes to, so the test seeds it
        // and reads it back directly. The campo "7" given here reappears in the stored row's campo
        // column.
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // Cuartel 31 is the only row in cuarteles, and selecting spinner position 1 below ends
        // with "31" in the stored row's cuartel column.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,cultivo,variedad,campo) VALUES (31,'Norte','1','2','7')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InicioTelvorix4.class).setFlags(4194304);
        InicioTelvorix4 screen = Robolectric.buildActivity(InicioTelvorix4.class, intent).setup().get();

        screen.getBinding().cmdFindFrom.performClick(); // from the typed code to the camera
        // Trace: "12;CP-100;x" splits on ';' into "12", which is stored as welnolin, and "CP-100",
        // which is stored as codigo_qr. The third field is not among the columns checked.
        scan(screen, "12;CP-100;x");
        screen.getBinding().lnSpinnerC.setSelection(1);
        screen.getBinding().lnFecfrom.setText("25");
        // After this save exactly one telvorix row must exist, holding quantity "25" from
        // lnFecfrom, user "ana" from the sign-in, recepcion "0" and categoria "1".
        screen.getBinding().cmdClientes.performClick();

        try (Cursor c = db.rawQuery("select welnolin,codigo_qr,cantidad,cuartel,campo,user,recepcion,categoria from telvorix", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("12", c.getString(0));
            assertEquals("CP-100", c.getString(1));
            assertEquals("25", c.getString(2));
            assertEquals("31", c.getString(3));
            assertEquals("7", c.getString(4));
            assertEquals("ana", c.getString(5));
            assertEquals("0", c.getString(6));
            assertEquals("1", c.getString(7));
        }

        // The same value is scanned again, and the refusal must come at scan time without any save
        // click.
        scan(screen, "12;CP-100;x");
        // The toast has a custom view, so its text is read from the R.id.text TextView inside it.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("Código QR ya fue ingresado. Volver intentar otro código QR", toast.getText().toString());
    }

    @Test
    public void aCuartelThatIsNotANumberIsIgnored() {
        TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InicioTelvorix4.class).setFlags(4194304);
        InicioTelvorix4 screen = Robolectric.buildActivity(InicioTelvorix4.class, intent).setup().get();

        screen.getBinding().cmdFindFrom.performClick(); // from the typed code to the camera
        // "N12" makes the first field non-numeric, so the scan must change neither txtBuzon nor
        // the cuartel number.
        scan(screen, "N12;CP-100;x");

        assertEquals("", screen.getBinding().txtBuzon.getText().toString());
        assertEquals(0, screen.getViewModel().getNumeroCuartel());
    }
}
