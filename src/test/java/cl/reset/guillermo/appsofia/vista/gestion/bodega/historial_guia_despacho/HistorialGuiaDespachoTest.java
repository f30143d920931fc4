/*
 * Robolectric tests open the dispatch guide history with opc set to 1 after seeding three related
 * rows: a guia_despacho header, its guia_despacho_detalle lines sharing fecha_hora and campo '7',
 * and the guia_despacho_cliente row its id_cliente points to. Clicking the first list item yields
 * an intent that is captured and used to build GuiaDespacho. The first test checks that the
 * guide's inputs, title and lines come from the stored rows. The second test saves the loaded
 * guide unchanged and reads guia_despacho_producto to confirm its stock did not move.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.historial_guia_despacho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.guia_despacho.GuiaDespacho;

/** Dispatch guide history (dispatch menu, 2nd entry): a stored guide is listed and opens with its fields and lines. */
@RunWith(RobolectricTestRunner.class)
public class HistorialGuiaDespachoTest {

    /**
     * The header, detail and client rows are linked by fecha_hora, campo, id_cliente 4 and
     * rut_cliente '76-5'.
     */
    @Test
    public void aStoredGuideOpensWithItsLines() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // The client is matched by id_producto_cliente 4, the value the header stores in
        // id_cliente. Its nombre becomes the guide's title text.
        db.execSQL("INSERT INTO guia_despacho_cliente (id_producto_cliente,campo,nombre,rut_cliente) VALUES (4,'7','Frutera Sur','76-5')");
        db.execSQL("INSERT INTO guia_despacho (fecha_hora,campo,n_guia_despacho,patente,id_cliente,rut_cliente,fecha_emision) VALUES ('2026-01-02 08:00:00','7',123,'AB-12',4,'76-5','2026-01-02')");
        db.execSQL("INSERT INTO guia_despacho_detalle (fecha_hora,campo,id_producto,nombre,comentario,cantidad) VALUES ('2026-01-02 08:00:00','7',20,'Cajas','Rollo 4x100 m',12)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HistorialGuiaDespacho.class).putExtra("opc", 1);
        HistorialGuiaDespacho history = Robolectric.buildActivity(HistorialGuiaDespacho.class, intent).setup().get();

        // The list is reached through the activity's binding, not findViewById. It is laid out by
        // hand so getChildAt(0) returns a bound row.
        RecyclerView list = history.getBinding().listView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.item).performClick();
        Intent opened = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(GuiaDespacho.class.getName(), opened.getComponent().getClassName());

        GuiaDespacho guide = Robolectric.buildActivity(GuiaDespacho.class, opened).setup().get();
        // One detail row gives one adapter item, and that item is read as an app.data.Product
        // whose name is the detail's nombre.
        assertEquals(1, guide.getAdapter().getItemCount());
        assertEquals("Cajas", ((app.data.Product) guide.getAdapter().items.get(0)).getName());
        // The detail's comentario is shown in value2View of the first row of the guide's own list.
        assertEquals("Rollo 4x100 m", ((android.widget.TextView) guide.getBinding().recyclerView.getChildAt(0).findViewById(R.id.value2View)).getText().toString());
        // The four inputs show, in order, fecha_emision, n_guia_despacho as text, patente and
        // rut_cliente.
        assertEquals("2026-01-02", guide.getBinding().firstInput.getText().toString());
        assertEquals("123", guide.getBinding().secondInput.getText().toString());
        assertEquals("AB-12", guide.getBinding().thirdInput.getText().toString());
        assertEquals("76-5", guide.getBinding().fourthInput.getText().toString());
        assertEquals("Frutera Sur", guide.getBinding().titleText.getText().toString());
    }

    /** A stored guide saved again unchanged leaves the stock as it was: its earlier lines give back what they took. */
    @Test
    public void aStoredGuideSavedAgainTakesItsStockOnce() {
        // Worked numbers: stock is 88 and the stored line took 12. If the save took 12 again
        // without first giving back the old 12, the stock would end at 76. The expected result is
        // 88.
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO guia_despacho_cliente (id_producto_cliente,campo,nombre,rut_cliente) VALUES (4,'7','Frutera Sur','76-5')");
        // The product row shares id_producto 20 with the detail line, so this is the stock the
        // save adjusts.
        db.execSQL("INSERT INTO guia_despacho_producto (id_producto,campo,id_bodega,nombre_producto,cantidad_stock) VALUES (20,'7',5,'Cajas',88)");
        db.execSQL("INSERT INTO guia_despacho (fecha_hora,campo,n_guia_despacho,patente,id_cliente,rut_cliente,fecha_emision) VALUES ('2026-01-02 08:00:00','7',123,'AB-12',4,'76-5','2026-01-02')");
        db.execSQL("INSERT INTO guia_despacho_detalle (fecha_hora,campo,id_producto,nombre,comentario,cantidad) VALUES ('2026-01-02 08:00:00','7',20,'Cajas','',12)");
        HistorialGuiaDespacho history = Robolectric.buildActivity(HistorialGuiaDespacho.class, new Intent(ApplicationProvider.getApplicationContext(), HistorialGuiaDespacho.class).putExtra("opc", 1)).setup().get();
        RecyclerView list = history.getBinding().listView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.getChildAt(0).findViewById(R.id.item).performClick();
        GuiaDespacho guide = Robolectric.buildActivity(GuiaDespacho.class, Shadows.shadowOf(history).getNextStartedActivity()).setup().get();

        // The button_2 menu item starts the save, and the dialog's aceptar button confirms it.
        Shadows.shadowOf(guide).clickMenuItem(R.id.button_2);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();

        // The activity finishes once the save is confirmed, before the stock is read.
        assertTrue(guide.isFinishing());
        android.database.Cursor c = db.rawQuery("SELECT cantidad_stock FROM guia_despacho_producto WHERE id_producto=20", null);
        c.moveToFirst();
        assertEquals(88.0, c.getDouble(0), 0.001);
        c.close();
    }
}
