/*
 * Covers the dispatch guide screen and its product picker. New guides are tested for saving, for
 * stock decrements and for refusal without products. A saved guide reopened with an unreadable
 * number must be kept, and the picker's search and low-stock colouring are also checked. Products
 * are added through pickListedProduct, which starts the picker from the guide's request, chooses a
 * warehouse, row and quantity, and hands the picker's result back to the guide. Each test seeds
 * its own clients, warehouses and products for field "7".
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.guia_despacho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import cl.reset.guillermo.appsofia.vista.gestion.bodega.guia_despacho_producto.GuiaDespachoProducto;

/** New dispatch guide (dispatch menu, 1st entry): a guide for a known client with two products picked from the list is stored with its lines. */
@RunWith(RobolectricTestRunner.class)
public class GuiaDespachoTest {

    @Test
    public void aGuideWithTwoListedProductsIsStored() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // The client's rut 76-5 is typed into the fourth field below.
        db.execSQL("INSERT INTO guia_despacho_cliente (id_producto_cliente,campo,nombre,rut_cliente) VALUES (4,'7','Frutera Sur','76-5')");
        db.execSQL("INSERT INTO guia_despacho_producto_bodega (id_producto_bodega,campo,descripcion) VALUES (5,'7','Bodega Central')");
        // Products 20 and 21 sit in warehouse 5 with stocks of 100 and 50.
        db.execSQL("INSERT INTO guia_despacho_producto (id_producto,campo,id_bodega,nombre_producto,cantidad_stock) VALUES (20,'7',5,'Cajas',100),(21,'7',5,'Bolsas',50)");
        // opc 0 opens the screen for a new guide.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GuiaDespacho.class).putExtra("opc", 0).setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        GuiaDespacho screen = Robolectric.buildActivity(GuiaDespacho.class, intent).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(screen);

        // The first image opens a date picker for the issue date.
        screen.getBinding().firstImage.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 appears as 03 in the field's yyyy-MM-dd
        // text.
        picker.getDatePicker().init(2026, 2, 7, null);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date callback before the field is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-03-07", screen.getBinding().firstInput.getText().toString());
        screen.getBinding().secondInput.setText("123");
        screen.getBinding().thirdInput.setText("AB-12");
        screen.getBinding().fourthInput.setText("76-5");
        // A TextInputLayout wraps its EditText in an inner frame, so the layout is the parent's
        // parent. Each field must still show a hint once filled.
        for (android.widget.EditText filled : new android.widget.EditText[] {screen.getBinding().firstInput, screen.getBinding().secondInput, screen.getBinding().thirdInput, screen.getBinding().fourthInput})
            assertTrue(((com.google.android.material.textfield.TextInputLayout) filled.getParent().getParent()).getHint().length() > 0); // filled, each keeps its word
        // Row 0 (Cajas) is added with 12 units and row 1 (Bolsas) with 5, making two lines in the
        // guide's adapter.
        pickListedProduct(screen, 0, "12");
        pickListedProduct(screen, 1, "5");
        assertEquals(2, screen.getAdapter().getItemCount());
        // button_2 saves. The dialog's aceptar confirms, and then the screen finishes.
        shadow.clickMenuItem(R.id.button_2);
        ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();

        assertTrue(screen.isFinishing());
        // One joined row per detail line, ordered by product, so 20 comes before 21.
        Cursor c = db.rawQuery("SELECT g.n_guia_despacho,g.patente,g.id_cliente,g.rut_cliente,d.id_producto,d.cantidad,g.fecha_emision FROM guia_despacho g JOIN guia_despacho_detalle d ON g.fecha_hora=d.fecha_hora WHERE g.campo='7' ORDER BY d.id_producto", null);
        assertEquals(2, c.getCount());
        assertTrue(c.moveToFirst());
        assertEquals(123, c.getInt(0));
        assertEquals("AB-12", c.getString(1));
        assertEquals(4, c.getInt(2));
        assertEquals("76-5", c.getString(3));
        assertEquals(20, c.getInt(4));
        assertEquals(12.0, c.getDouble(5), 0.001);
        assertEquals("2026-03-07", c.getString(6));
        assertTrue(c.moveToNext());
        assertEquals(21, c.getInt(4));
        assertEquals(5.0, c.getDouble(5), 0.001);
        c.close();
        c = db.rawQuery("SELECT cantidad_stock FROM guia_despacho_producto ORDER BY id_producto", null);
        assertTrue(c.moveToFirst());
        // Stock drops by the dispatched amounts: 100 - 12 = 88 and 50 - 5 = 45.
        assertEquals(88, c.getInt(0));
        assertTrue(c.moveToNext());
        assertEquals(45, c.getInt(0));
        c.close();
    }

    /** A saved guide opened from the history and saved with a guide number too long for an integer keeps its guide and lines. */
    @Test
    public void aSavedGuideIsKeptWhenItsNewNumberCannotBeRead() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO guia_despacho_cliente (id_producto_cliente,campo,nombre,rut_cliente) VALUES (4,'7','Frutera Sur','76-5')");
        // The saved guide has number 123, with one detail line sharing its fecha_hora.
        db.execSQL("INSERT INTO guia_despacho (fecha_hora,campo,n_guia_despacho,patente,id_cliente,rut_cliente,fecha_emision) VALUES ('2026-03-07 10:00:00','7',123,'AB-12',4,'76-5','2026-03-07')");
        db.execSQL("INSERT INTO guia_despacho_detalle (fecha_hora,campo,id_producto,nombre,cantidad) VALUES ('2026-03-07 10:00:00','7',0,'Cajas',12)");
        // opc 1 reopens a saved guide, described by these extras.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GuiaDespacho.class).putExtra("opc", 1).putExtra("rut", "76-5")
                .putExtra("fecha", "2026-03-07").putExtra("fecha_hora", "2026-03-07 10:00:00").putExtra("n_guia", "123").putExtra("patente", "AB-12");
        GuiaDespacho screen = Robolectric.buildActivity(GuiaDespacho.class, intent).setup().get();
        // 3000000000 is larger than the int maximum of 2147483647, so reading it as an int throws.
        screen.getBinding().secondInput.setText("3000000000");
        Shadows.shadowOf(screen).clickMenuItem(R.id.button_2);
        // The test expects confirming to raise NumberFormatException. The query after it checks
        // that guide 123 and its Cajas line are still stored.
        assertThrows(NumberFormatException.class, () -> ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick());

        Cursor c = db.rawQuery("SELECT g.n_guia_despacho,d.nombre FROM guia_despacho g JOIN guia_despacho_detalle d ON g.fecha_hora=d.fecha_hora", null);
        assertTrue(c.moveToFirst());
        assertEquals(123, c.getInt(0));
        assertEquals("Cajas", c.getString(1));
        c.close();
    }

    /** The product button opens the picker; the warehouse is chosen, the row tapped, its quantity typed and confirmed. */
    private static void pickListedProduct(GuiaDespacho screen, int row, String quantity) {
        ShadowActivity shadow = Shadows.shadowOf(screen);
        screen.getBinding().thirdLabel.performClick();
        // The product label starts the picker for a result. Its intent is reused to build the
        // picker.
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        GuiaDespachoProducto picker = Robolectric.buildActivity(GuiaDespachoProducto.class, asked).setup().get();
        // Selects the warehouse at position 1 without animation. Idling then lets the list load
        // before a row is tapped.
        picker.binding.spinner.setSelection(1, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        picker.binding.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.card).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.editTextQuantity)).setText(quantity);
        dialog.findViewById(R.id.confirmar_producto).performClick();
        // Passes the picker's result code and intent to the guide, as the system would when the
        // picker finishes.
        shadow.receiveResult(asked, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    }

    /** The product picker, as the guide opens it: after a search in one warehouse and the choice of another, the search looks through the other's products. */
    @Test
    public void thePickersSearchLooksThroughTheWarehouseChosenLast() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // Two warehouses: envases (5) holds three products and materiales (6) holds two.
        db.execSQL("INSERT INTO guia_despacho_producto_bodega (id_producto_bodega,campo,descripcion) VALUES (5,'7','Bodega envases'),(6,'7','Bodega materiales')");
        db.execSQL("INSERT INTO guia_despacho_producto (id_producto,campo,id_bodega,tipo_producto,nombre_producto,categoria,cantidad_stock) VALUES "
                + "(20,'7',5,'Insumo','Caja cartón 5 kg','Embalaje',100),(21,'7',5,'Insumo','Pallet madera','Embalaje',40),(22,'7',5,'Insumo','Caja cartón 10 kg','Embalaje',60),"
                + "(30,'7',6,'Insumo','Malla antigranizo','Protección',8),(31,'7',6,'Insumo','Alambre galvanizado','Protección',15)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GuiaDespacho.class).putExtra("opc", 0).setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        GuiaDespacho screen = Robolectric.buildActivity(GuiaDespacho.class, intent).setup().get();
        screen.getBinding().thirdLabel.performClick();
        GuiaDespachoProducto picker = Robolectric.buildActivity(GuiaDespachoProducto.class, Shadows.shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = picker.binding.recyclerView;
        picker.binding.spinner.setSelection(1, false); // Bodega envases
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.action_search).performClick(); // the magnifier opens the field
        android.widget.EditText search = picker.findViewById(androidx.appcompat.R.id.search_src_text);
        search.setText("caja");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // "caja" matches the two boxes among the three products of envases, so the match ignores
        // case.
        assertEquals(2, list.getAdapter().getItemCount());

        picker.binding.spinner.setSelection(2, false); // Bodega materiales
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // After the switch, "malla" must find Malla antigranizo in materiales. A search still
        // limited to envases would find nothing.
        search.setText("malla");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Malla antigranizo", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.c_item_name)).getText().toString());
        // A text matching no product empties the list.
        search.setText("zzzz");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The picker's stock figure warns in red for a product at or below its minimum stock; a product above it stays black. */
    @Test
    public void thePickerShowsLowStockInRed() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO guia_despacho_producto_bodega (id_producto_bodega,campo,descripcion) VALUES (5,'7','Bodega Central')");
        // Cajas has 4 units against a minimum of 10, and Bolsas 50 against 10.
        db.execSQL("INSERT INTO guia_despacho_producto (id_producto,campo,id_bodega,nombre_producto,cantidad_stock,cantidad_minima) VALUES (20,'7',5,'Cajas',4,10),(21,'7',5,'Bolsas',50,10)");
        // The picker is started without any extras.
        GuiaDespachoProducto picker = Robolectric.buildActivity(GuiaDespachoProducto.class).setup().get();
        picker.binding.spinner.setSelection(1, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        androidx.recyclerview.widget.RecyclerView list = picker.binding.recyclerView;
        // Row 0 is Cajas and row 1 Bolsas. 4 ≤ 10 must show in red, and 50 > 10 in black.
        android.widget.TextView low = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.c_quantity);
        android.widget.TextView enough = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.c_quantity);
        assertEquals(picker.getColor(R.color.colorRed_011), low.getCurrentTextColor());
        assertEquals(picker.getColor(R.color.color_black_032), enough.getCurrentTextColor());
    }

    @Test
    public void aGuideWithoutProductsIsRefused() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO guia_despacho_cliente (id_producto_cliente,campo,nombre,rut_cliente) VALUES (4,'7','Frutera Sur','76-5')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GuiaDespacho.class).putExtra("opc", 0).setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        GuiaDespacho screen = Robolectric.buildActivity(GuiaDespacho.class, intent).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        screen.getBinding().secondInput.setText("123");
        // The number and client are filled, but no product is added.
        screen.getBinding().fourthInput.setText("76-5");
        // a new guide with no product picked
        shadow.clickMenuItem(R.id.button_2);

        // The refusal must show the falta_productos toast, keep the screen open and store no
        // guide.
        assertEquals(screen.getString(R.string.falta_productos), lastToast());
        assertTrue(!screen.isFinishing());
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM guia_despacho", null);
        assertTrue(c.moveToFirst());
        assertEquals(0, c.getInt(0));
        c.close();
    }

    /**
     * Reads the text of the latest toast through the R.id.text view inside its custom view.
     */
    private static String lastToast() {
        return ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }
}
