/*
 * Drives the new application order screen with a session in campo 7 and seeded plots, labour,
 * warehouse products and workers. The helpers lay out the views and idle the looper, read the
 * custom toast's text, and answer worker pickers with a rut. The first case saves step by step: it
 * checks the refusal toast for each missing part, then the stored order, its product movement rows
 * and the lowered stock. The second case edits a product row to an amount that only the chosen
 * product's stock covers. The last calls the view model directly to check that a zone label maps
 * back to its id.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.quantity.SprayOrderViewModel;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** New application order (ListaOrden's "add"): plots, labour, product and staff are stored as the order and its product movement; saving without them is refused; the added product shows as a row of the product panel. */
@RunWith(RobolectricTestRunner.class)
public class NuevaOrdenAplicacionTest {

    /**
     * Runs three rounds of measure, layout and idle, so work posted during one round, such as new
     * list rows, is laid out in the next; the 4000 px height gives long lists room to create their
     * rows.
     */
    private static void settle(View root) {
        for (int i = 0; i < 3; i++) {
            root.measure(0, 0);
            root.layout(0, 0, 1080, 4000);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String lastToast() {
        // The toast carries a custom view, so its text is read from that view's R.id.text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static void pickWorker(NuevaOrdenAplicacion screen, int field, String rut) {
        screen.findViewById(field).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // Clicking a worker field starts an activity for a result; the case answers it at once
        // with RESULT_OK and the rut in "valor2", so no picker screen runs.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("valor2", rut));
    }

    @Test
    public void storesTheOrderWithItsProductAndRefusesItIncomplete() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,p_valor) VALUES (5,'Norte','7',2)");
        db.execSQL("INSERT INTO labores (id_labor,labor_agricola,cosecha,campo) VALUES (3,'Fumigar','A','7')");
        db.execSQL("INSERT INTO tipo_bodegas (id_bodega,descripcion) VALUES (1,'Quimicos')");
        db.execSQL("INSERT INTO bodega_producto (id_producto,nombre_producto,id_bodega,categoria,stock,campo) VALUES (9,'Azufre',1,'Fungicida',100,'7')");
        for (String[] w : new String[][]{{"11111111-1", "Pedro"}, {"22222222-2", "Maria"}})
            db.execSQL("INSERT INTO trabajador (rut,nombre,apellido_paterno,campo,estado) VALUES (?,?,'Rojas','7',1)", w);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NuevaOrdenAplicacion.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("tipo", "T").putExtra("fundo", "F1");
        NuevaOrdenAplicacion screen = Robolectric.buildActivity(NuevaOrdenAplicacion.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        settle(root);

        screen.findViewById(R.id.guardar).performClick();
        // With nothing chosen, the first refusal is for the missing plot.
        assertEquals(screen.getString(R.string.falta_seleccionar_cuartel), lastToast());

        ListView plots = screen.findViewById(R.id.listaSeleccion);
        // Checks the plot in row 1; the total that follows, 2.000, is Norte's p_valor of 2.
        plots.getChildAt(1).findViewById(R.id.checkbox).performClick();
        ((Spinner) screen.findViewById(R.id.cultivo)).setSelection(1, false);
        settle(root);
        // The comma is replaced by a dot so that a locale writing "2,000" still matches.
        assertEquals("2.000", ((TextView) screen.findViewById(R.id.total)).getText().toString().replace(',', '.'));

        screen.findViewById(R.id.title_view).performClick();
        Dialog product = ShadowDialog.getLatestDialog();
        ((Spinner) product.findViewById(R.id.first_spinner)).setSelection(1, false);
        // Settling the dialog lets the lists that depend on the first spinner's choice fill before
        // amounts are typed.
        settle(product.getWindow().getDecorView());
        ((TextView) product.findViewById(R.id.text_input)).setText("2");
        ((TextView) product.findViewById(R.id.input_two)).setText("1");
        product.findViewById(R.id.action_button).performClick();
        settle(root);
        ViewGroup rows = screen.findViewById(R.id.item_list);
        assertEquals(1, rows.getChildCount());
        assertEquals("Azufre", ((TextView) rows.getChildAt(0).findViewById(R.id.cellFiveText)).getText().toString());

        screen.findViewById(R.id.guardar).performClick();
        // A product is now present, so the refusal moves on to the missing responsible, and
        // nothing is written.
        assertEquals(screen.getString(R.string.falta_Seleccionar_Resposable), lastToast());
        try (Cursor c = db.rawQuery("SELECT count(*) FROM orden_aplicacion_app", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }

        pickWorker(screen, R.id.reposable, "11111111-1");
        pickWorker(screen, R.id.dosificador, "22222222-2");
        screen.findViewById(R.id.guardar).performClick();

        assertTrue(screen.isFinishing());
        try (Cursor c = db.rawQuery("SELECT cuartel,faena,resposable,dosificador,cuartel_por_hacer FROM orden_aplicacion_app", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // The plot list is comma-ended (id 5 gives "5,"), and one plot is pending.
            assertEquals("5,", c.getString(0));
            assertEquals("3", c.getString(1));
            assertEquals("11111111-1", c.getString(2));
            assertEquals("22222222-2", c.getString(3));
            assertEquals(1, c.getInt(4));
        }
        try (Cursor c = db.rawQuery("SELECT id_producto,cantidad,dosis_ha,respaldo FROM movimiento_producto_bodega ORDER BY respaldo", null)) {
            // Two movement rows are written; the one with the lowest respaldo holds product 9 with
            // amount 2 and dose 1.
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals(9, c.getInt(0));
            assertEquals(2, c.getInt(1));
            assertEquals(1, c.getInt(2));
        }
        try (Cursor c = db.rawQuery("SELECT stock FROM bodega_producto WHERE id_producto = 9", null)) {
            c.moveToFirst();
            // Stock drops by the amount: 100 − 2 = 98.
            assertEquals(98, c.getInt(0));
        }
    }

    @Test
    public void anEditedProductIsCheckedAgainstItsOwnStock() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO tipo_bodegas (id_bodega,descripcion) VALUES (1,'Quimicos')");
        // Azufre has only 3 in stock and Cobre 100, so an amount of 10 fits only Cobre.
        db.execSQL("INSERT INTO bodega_producto (id_producto,nombre_producto,id_bodega,categoria,stock,campo) VALUES (8,'Azufre',1,'Fungicida',3,'7')");
        db.execSQL("INSERT INTO bodega_producto (id_producto,nombre_producto,id_bodega,categoria,stock,campo) VALUES (9,'Cobre',1,'Fungicida',100,'7')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NuevaOrdenAplicacion.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("tipo", "T").putExtra("fundo", "F1");
        NuevaOrdenAplicacion screen = Robolectric.buildActivity(NuevaOrdenAplicacion.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        settle(root);

        screen.findViewById(R.id.title_view).performClick();
        Dialog product = ShadowDialog.getLatestDialog();
        ((Spinner) product.findViewById(R.id.first_spinner)).setSelection(1, false);
        settle(product.getWindow().getDecorView());
        ((Spinner) product.findViewById(R.id.third_spinner)).setSelection(1, false);
        settle(product.getWindow().getDecorView());
        ((TextView) product.findViewById(R.id.text_input)).setText("2");
        product.findViewById(R.id.action_button).performClick();
        settle(root);
        ViewGroup rows = screen.findViewById(R.id.item_list);
        assertEquals("Cobre", ((TextView) rows.getChildAt(0).findViewById(R.id.cellFiveText)).getText().toString());

        // Clicking the row opens an edit dialog for it.
        rows.getChildAt(0).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.text_input)).setText("10");
        edit.findViewById(R.id.action_button).performClick();
        settle(root);
        // An amount of 10 is over Azufre's 3 but within Cobre's 100, and the row takes it.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.cellOneText)).getText().toString().startsWith("10.0"));
    }

    @Test
    public void aZoneObserverGetsTheIdOfTheLabelItIsGiven() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO cuartel_clasificacion (id_clasificacion,descripcion) VALUES (4,'Riego')");
        // The view model is used directly, without a screen.
        SprayOrderViewModel model = new SprayOrderViewModel();
        // Starts at -1, so if the observer is never called the assertion fails.
        int[] seen = {-1};
        // As a spinner that selects the last label as soon as the labels arrive.
        model.getZoneOptions().observeForever(labels -> seen[0] = model.getZoneId(((List) labels).size() - 1));
        // Loading delivers the labels to the observer, which maps the last one back to an id; the
        // only clasificacion row has id 4.
        model.loadZones();
        assertEquals(4, seen[0]);
    }
}
