/*
 * Opens the history print screen for one labour on campo 3, after signing in and inserting workers
 * that each have one trabajadores_en_labor record. It checks three things: the worker list and the
 * ticket shown when a row is tapped, the printer size saved from the menu's dialog into the login
 * row, and the action-bar search that filters the list by the text typed. open() only builds the
 * activity, so each test chooses how far to take it through its lifecycle.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistorialImprimirTest {

    /** As the harvest detail opens it for an individual labour ("welnolin" is the type the history lists it with). */
    private static ActivityController<Historial_imprimir> open() {
        // The welnolin extra is the app's own txt_tipo_sin_welnolin string, so the test follows
        // whatever that resource holds.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Historial_imprimir.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fecha", "2026-12-18_0700")
                .putExtra("welnolin", ApplicationProvider.getApplicationContext().getString(R.string.txt_tipo_sin_welnolin));
        return Robolectric.buildActivity(Historial_imprimir.class, intent);
    }

    /** A worker with one record in the 2026-12-18 07:00 labour on campo 3. */
    private static void addWorker(SQLiteDatabase db, String rut, String nombre, String paterno, String materno, int rendimiento, double valorDia) {
        // The worker row carries the name parts the ticket prints.
        db.execSQL("INSERT INTO trabajador (rut,nombre,apellido_paterno,apellido_materno) VALUES (?,?,?,?)", new Object[]{rut, nombre, paterno, materno});
        // One record per worker for the same fecha that open() sends, on campo 3, with its yield
        // and day value.
        db.execSQL("INSERT INTO trabajadores_en_labor (fecha_hora,campo,trabajador,rendimiento,valor_dia) VALUES ('2026-12-18_0700','3',?,?,?)", new Object[]{rut, rendimiento, valorDia});
    }

    @Test
    public void aWorkerModeLabourPrintsItsWorkersWithTheirTotals() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        addWorker(db, "11-1", "Luis", "Rojas", "Vera", 10, 12.5);

        Historial_imprimir screen = open().setup().get();

        // The header must read 'Lista de trabajadores' for this labour type.
        assertEquals("Lista de trabajadores", ((TextView) screen.findViewById(R.id.print_performance)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.print_list);
        assertEquals(1, list.getAdapter().getItemCount());

        // The worker's ticket, as tapping the row shows it before printing.
        list.measure(0, 0);
        // Without a measure and layout pass the RecyclerView has no child views to click.
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.card_view_worker).performClick();
        String ticket = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The name line joins nombre and apellido_paterno ('Luis Rojas'), and the yield 10 prints
        // with no decimals.
        assertTrue(ticket, ticket.contains("\nRUT: 11-1\nNombre: Luis Rojas\nRendimiento: 10"));
        // The ticket ends with the day value, 12.5 as stored.
        assertTrue(ticket, ticket.endsWith("Valor día: 12.5"));
    }

    @Test
    public void thePrinterSizeChosenInItsDialogIsStored() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        Historial_imprimir screen = open().setup().get();

        // The menu's printer setting opens on the stored size (58 mm); the user picks 80 mm and saves.
        Shadows.shadowOf(screen).clickMenuItem(R.id.configure_printer);
        // The size dialog is the latest dialog, the one the menu click opened.
        Dialog sizes = ShadowDialog.getLatestDialog();
        // printer80 is picked over the stored 58 mm before saving.
        sizes.findViewById(R.id.printer80).performClick();
        sizes.findViewById(R.id.saveButton1).performClick();
        Cursor stored = db.rawQuery("select size_printer from login where user='jefe' and campo='3'", null);
        assertTrue(stored.moveToFirst());
        // Choosing 80 mm must store 2 in size_printer of the user's login row.
        assertEquals(2, stored.getInt(0));
    }

    @Test
    public void theBarsSearchOpensAndKeepsOnlyTheWorkerTyped() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        addWorker(db, "11-1", "Luis", "Rojas", "Vera", 10, 12.5);
        addWorker(db, "22-2", "Marta", "Soto", "Diaz", 8, 10);
        // visible() attaches the window, which the bar's search view and the isShown check below
        // need.
        Historial_imprimir screen = open().setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.print_list);
        // Both workers are listed before any search.
        assertEquals(2, list.getAdapter().getItemCount());

        // The magnifier in the bar opens the search field in place.
        View magnifier = screen.findViewById(androidx.appcompat.R.id.search_button);
        assertNotNull("a magnifier in the bar", magnifier);
        // The SearchView expands in place and shows its text field.
        magnifier.performClick();
        TextView field = screen.findViewById(androidx.appcompat.R.id.search_src_text);
        assertTrue(field.isShown());

        field.setText("Marta");
        // Idling the main looper lets the filter's result reach the adapter before the count is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The one row left is Marta's, matched on her first name.
        assertEquals("Marta", ((TextView) list.getChildAt(0).findViewById(R.id.worker_name)).getText().toString());

        field.setText("Zoila");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A name no worker has empties the list.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
