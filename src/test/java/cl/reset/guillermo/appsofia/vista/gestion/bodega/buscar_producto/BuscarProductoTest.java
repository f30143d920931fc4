/*
 * Checks product search. A warehouse is registered for field 7 and the session's farm; picking it
 * in the spinner must list only its products; and tapping a row returns that product's id as the
 * result. Two products are seeded in different warehouses, so the list also shows that products
 * are filtered by warehouse.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.buscar_producto;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/** Product search: the products of the warehouse chosen for the farm are listed; a tap hands one back. */
@RunWith(RobolectricTestRunner.class)
public class BuscarProductoTest {

    @Test
    public void listsTheChosenWarehousesProductsAndReturnsThePickedOne() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // The warehouse row uses the session's own fundo, so it belongs to the signed-in farm.
        db.execSQL("INSERT INTO tipo_bodegas (id_bodega,id_predio,descripcion,campo,fundo) VALUES (1,7,'Central',7,?)", new Object[]{AppSofia.getSession().getFundo()});
        db.execSQL("INSERT INTO bodega_producto (id_producto,nombre_producto,id_bodega,categoria,stock,campo,tipo_producto,unidad_medidad,tratamientos) VALUES (10,'Urea',1,'Fertilizante',40,'7','1',1,'')");
        // Azufre is in warehouse 2, which has no tipo_bodegas row, so it must not appear.
        db.execSQL("INSERT INTO bodega_producto (id_producto,nombre_producto,id_bodega,categoria,stock,campo,tipo_producto,unidad_medidad,tratamientos) VALUES (11,'Azufre',2,'Fungicida',5,'7','1',1,'')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BuscarProducto.class).putExtra("opc", 3);
        BuscarProducto screen = Robolectric.buildActivity(BuscarProducto.class, intent).setup().get();

        // Position 1 must correspond to Central for the list to hold Urea.
        screen.binding.spinner.setSelection(1);
        // Idling runs the selection callbacks and any loading they post.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.binding.recyclerView;
        // Measuring and laying out makes the RecyclerView create its child views. Without this
        // step getChildAt(0) has no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        assertEquals(1, list.getAdapter().getItemCount());
        android.view.View row = list.getChildAt(0);
        assertEquals("Urea", ((TextView) row.findViewById(R.id.nameText)).getText().toString());

        row.findViewById(R.id.detailCardView).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        // The product id comes back as an int extra under "valor2", here 10 for Urea.
        assertEquals(10, Shadows.shadowOf(screen).getResultIntent().getIntExtra("valor2", 0));
    }
}
