/*
 * Checks a partial product return. A product has 4 units pending for field 7. Tapping its card
 * opens an edit dialog, and approving and confirming 1.5 units must finish the screen. It must
 * also leave 2.5 pending and record a warehouse movement with a return line. The movement header
 * and its product line are matched through their shared fecha_hora.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.devolucion_productos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** Product returns (warehouse hub, 2nd entry): part of a product handed out comes back to the warehouse. */
@RunWith(RobolectricTestRunner.class)
public class DevolucionProductosTest {

    @Test
    public void aPartialReturnIsStoredAndLeavesTheRestPending() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO bodega_producto (id_producto,nombre_producto,stock,campo) VALUES (10,'Urea',40,'7')");
        // Product 10 has 4 units pending, tied to predio 7.
        db.execSQL("INSERT INTO producto_pendiente (id_interno,id_area_operativa,id_producto_bodega,usuario,cantidad,id_predio) VALUES (5,3,10,'11-1',4,7)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DevolucionProductos.class).setFlags(4194304);
        DevolucionProductos screen = Robolectric.buildActivity(DevolucionProductos.class, intent).setup().get();

        RecyclerView list = screen.getBinding().listView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the card opens the dialog where the quantity and a comment are entered.
        list.getChildAt(0).findViewById(R.id.card).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_cantidad)).setText("1.5");
        ((EditText) edit.findViewById(R.id.editText_cometarios)).setText("sobró");
        // Approving opens a confirmation dialog. Only its OK button stores the return.
        edit.findViewById(R.id.bt_approve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirma_bt_ok).performClick();

        assertTrue(screen.isFinishing());
        Cursor c = db.rawQuery("SELECT cantidad FROM producto_pendiente WHERE id_interno=5", null);
        assertTrue(c.moveToFirst());
        // 4 pending minus 1.5 returned leaves 2.5.
        assertEquals(2.5, c.getDouble(0), 0.001);
        c.close();
        // The header row and its product line are joined on fecha_hora, the value they share.
        c = db.rawQuery("SELECT p.id_producto,p.cantidad,p.retorno,m.opcion,m.observacion FROM movimiento_bodega m JOIN movimiento_producto_bodega p ON m.fecha_hora=p.fecha_hora", null);
        assertTrue(c.moveToFirst());
        assertEquals(10, c.getInt(0));
        assertEquals(1.5, c.getDouble(1), 0.001);
        // The line is marked as a return with retorno 1, and the header carries opcion 1 and the
        // typed comment.
        assertEquals(1, c.getInt(2));
        assertEquals(1, c.getInt(3));
        assertEquals("sobró", c.getString(4));
        c.close();
    }
}
