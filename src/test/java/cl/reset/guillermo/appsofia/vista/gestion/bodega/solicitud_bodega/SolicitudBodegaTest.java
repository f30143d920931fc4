/*
 * Robolectric tests fill the warehouse request screen, opened with opc 0, and press its aceptar
 * menu item. The area spinner is set to position 1. The worker and product pickers are answered by
 * feeding results through ShadowActivity.receiveResult to the requests the taps started, carrying
 * the "valorN" extras the screen reads. The first test joins the stored movimiento_bodega head to
 * its movimiento_producto_bodega line on fecha_hora and checks that bodega_producto stock dropped.
 * The second test leaves out the product, expects a toast, and checks that no head was stored.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.solicitud_bodega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** Warehouse request (hub, 1st entry): a product handed to a worker for an area is stored and taken out of stock. */
@RunWith(RobolectricTestRunner.class)
public class SolicitudBodegaTest {

    /**
     * Worked numbers: a stock of 40 minus a requested 6 should leave 34, with one head and one
     * line stored for campo '7'.
     */
    @Test
    public void aRequestIsStoredAndTakesTheStock() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (rut,nombre,apellido_paterno,apellido_materno,campo) VALUES ('11-1','Luis','Soto','Paz','7')");
        // This is the only seeded area, with id_interno 3 under predio 7. After position 1 is
        // chosen, the stored id_cuartel is expected to be 3.
        db.execSQL("INSERT INTO predio_areas_operativas (id_interno,area_operativa,id_predio) VALUES (3,'Norte',7)");
        db.execSQL("INSERT INTO bodega_producto (id_producto,nombre_producto,stock,campo) VALUES (10,'Urea',40,'7')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SolicitudBodega.class).putExtra("opc", 0).setFlags(4194304);
        SolicitudBodega screen = Robolectric.buildActivity(SolicitudBodega.class, intent).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // Runs the tasks queued on the main looper during setup before the spinner and the pickers
        // are touched.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        screen.getBinding().firstSpinner.setSelection(1);
        screen.getBinding().textView2.performClick();
        // The result goes back to the request the tap just started. Its valor2 carries the rut,
        // and the screen then shows the matching worker's full name.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("valor2", "11-1"));
        assertEquals("Luis Soto Paz", screen.getBinding().textView2.getText().toString());
        screen.findViewById(R.id.buscarProducto).performClick();
        // In the product result, valor2 is the id 10, valor3 the name and valor4 the quantity 6.0
        // that ends up in the line. valor8 equals the seeded stock of 40.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("valor2", 10).putExtra("valor3", "Urea").putExtra("valor4", 6.0).putExtra("valor5", 0)
                .putExtra("valor6", "0").putExtra("valor7", "").putExtra("valor8", 40.0).putExtra("valor9", 1));
        screen.getBinding().descriptionText.setText("riego");
        shadow.clickMenuItem(R.id.aceptar);
        // Pressing aceptar opens a confirmation dialog, and the request is stored only after its
        // own aceptar button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();

        assertTrue(screen.isFinishing());
        Cursor c = db.rawQuery("SELECT m.id_cuartel,m.rut,m.opcion,m.observacion,m.campo,p.id_producto,p.cantidad FROM movimiento_bodega m JOIN movimiento_producto_bodega p ON m.fecha_hora=p.fecha_hora", null);
        assertTrue(c.moveToFirst());
        assertEquals(3, c.getInt(0));
        assertEquals("11-1", c.getString(1));
        assertEquals(0, c.getInt(2));
        assertEquals("riego", c.getString(3));
        assertEquals("7", c.getString(4));
        assertEquals(10, c.getInt(5));
        // The line keeps the requested 6.0.
        assertEquals(6.0, c.getDouble(6), 0.001);
        c.close();
        c = db.rawQuery("SELECT stock FROM bodega_producto WHERE id_producto=10", null);
        assertTrue(c.moveToFirst());
        // 40 minus 6 leaves 34.
        assertEquals(34.0, c.getDouble(0), 0.001);
        c.close();
    }

    /**
     * No bodega_producto row is seeded and no product result is fed, so the request has no lines
     * when aceptar is pressed.
     */
    @Test
    public void aRequestWithoutProductsIsRefused() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (rut,nombre,apellido_paterno,apellido_materno,campo) VALUES ('11-1','Luis','Soto','Paz','7')");
        db.execSQL("INSERT INTO predio_areas_operativas (id_interno,area_operativa,id_predio) VALUES (3,'Norte',7)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SolicitudBodega.class).putExtra("opc", 0).setFlags(4194304);
        SolicitudBodega screen = Robolectric.buildActivity(SolicitudBodega.class, intent).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        screen.getBinding().firstSpinner.setSelection(1);
        screen.getBinding().textView2.performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("valor2", "11-1"));
        shadow.clickMenuItem(R.id.aceptar);

        assertEquals(screen.getString(R.string.falta_productos), lastToast());
        // The screen stays open and no head row is written.
        assertTrue(!screen.isFinishing());
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM movimiento_bodega", null);
        assertTrue(c.moveToFirst());
        assertEquals(0, c.getInt(0));
        c.close();
    }

    /**
     * Reads the text of the R.id.text child inside the latest toast's view. If no toast was shown,
     * or its view lacks that child, the call throws NullPointerException.
     */
    private static String lastToast() {
        return ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }
}
