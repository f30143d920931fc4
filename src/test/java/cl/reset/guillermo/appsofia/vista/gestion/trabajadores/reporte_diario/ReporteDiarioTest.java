/*
 * Checks the daily harvest report: each worker's totals for a chosen day, both surnames, the
 * toolbar's worker search, the printer picker on a phone screen, printed totals over a Bluetooth
 * printer, and receiver cleanup when the screen is destroyed. Helpers seed a harvest in
 * trabajos_agriclas and workers with labor rows in trabajadores_en_labor under user jefe and campo
 * 3. open builds the activity with the extras the export action passes, and the primary button
 * loads the day picked in the category spinner. indexOf and findSearch locate a spinner position
 * and the toolbar's SearchView.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.reporte_diario;

import static cl.reset.guillermo.appsofia.OnScreen.assertWhollyShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.OnScreen;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestBluetooth;
import cl.reset.guillermo.appsofia.TestSession;

import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ReporteDiarioTest {

    /**
     * The day that the default harvest and worker rows are filed under.
     */
    private static final String DAY = "2026-12-17";

    /** jefe signed in on campo 3, with a harvest on 2026-12-17. */
    private static SQLiteDatabase signInWithAHarvest() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        addHarvest(db, DAY);
        return db;
    }

    /** A harvest started at 08:00 on the day. */
    private static void addHarvest(SQLiteDatabase db, String day) {
        // cosecha 'C' matches the esCosecha extra that open passes, with activo and tipo_trato
        // fixed at 1.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,fecha_inicio,cuartel,labor,cosecha,user,campo,activo,tipo_trato) VALUES (?,?,?,?,?,?,?,1,1)",
                new Object[]{day + " 08:00:00", day, "C1", "Cosecha manzana", "C", "jefe", "3"});
    }

    /** A worker (Ana Rojas) with the given number of records in the 2026-12-17 harvest, each of that yield and pay. */
    private static void addWorker(SQLiteDatabase db, String rut, double rendimiento, int valorDia, int records) {
        addWorker(db, rut, "Ana", "Rojas", DAY, rendimiento, valorDia, records);
    }

    private static void addWorker(SQLiteDatabase db, String rut, String nombre, String apellido, String day, double rendimiento, int valorDia, int records) {
        // Labor rows point at the worker through the trabajador column holding the RUT.
        db.execSQL("INSERT INTO trabajador (rut,nombre,apellido_paterno,campo) VALUES (?,?,?,?)", new Object[]{rut, nombre, apellido, "3"});
        // Each record is a separate labor row, so totals add up: two records of 12.25 and 5000
        // give 24.5 and 10000.
        for (int i = 0; i < records; i++) {
            db.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,fecha_hora,user,campo) VALUES (?,?,?,?,?,?)",
                    new Object[]{rut, rendimiento, valorDia, day + " 08:00:00", "jefe", "3"});
        }
    }

    /** The report as the harvest history's export action opens it. */
    private static ActivityController<ReporteDiario> open() {
        // Returns the controller before setup, so each test can add visible() or destroy().
        return Robolectric.buildActivity(ReporteDiario.class, new Intent(ApplicationProvider.getApplicationContext(), ReporteDiario.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("esCosecha", "C"));
    }

    @Test
    public void showsEachWorkersTotalForTheChosenDay() {
        addWorker(signInWithAHarvest(), "11111111-1", 12.25, 5000, 2);
        ReporteDiario screen = open().setup().get();
        // The category spinner starts on the day that has a harvest.
        assertEquals("2026-12-17", screen.binding.categorySpinner.getSelectedItem());
        // One search in the bar, the worker search, and the printer size in the overflow.
        assertEquals(Arrays.asList(R.id.app_bar_search, R.id.menu_bt), OnScreen.shownMenuItems(screen));

        screen.binding.primaryButton.performClick();
        // The idle lets the load that Aceptar starts fill the list before it is laid out.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.binding.listView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("11111111-1", ((TextView) list.getChildAt(0).findViewById(R.id.rut_text)).getText().toString());
        // 2 × 12.25 = 24.5 for the yield.
        assertEquals("24.5", ((TextView) list.getChildAt(0).findViewById(R.id.predio_text)).getText().toString());
        // 2 × 5000 = 10000, shown with no decimals, while the printed ticket in another test shows
        // such a total as 15300.0.
        assertEquals("10000", ((TextView) list.getChildAt(0).findViewById(R.id.codigo_text)).getText().toString());
        // The pay stands beside its word.
        assertEquals(screen.getString(R.string.total_pago_dia), ((TextView) ((ViewGroup) list.getChildAt(0).findViewById(R.id.codigo_text).getParent()).getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        // Clicking a row opens an alert dialog whose message ends with the pay line.
        String detail = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(detail, detail.endsWith("Total pago día: 10000"));
    }

    @Test
    public void aWorkersRowShowsBothSurnames() {
        SQLiteDatabase db = signInWithAHarvest();
        db.execSQL("INSERT INTO trabajador (rut,nombre,apellido_paterno,apellido_materno,campo) VALUES ('11111111-1','Ana','Rojas','Soto','3')");
        // One labor row for a worker who has both surnames set.
        db.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,fecha_hora,user,campo) VALUES ('11111111-1',10,4000,?,'jefe','3')", new Object[]{DAY + " 08:00:00"});
        ReporteDiario screen = open().setup().get();
        screen.binding.primaryButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.binding.listView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Paternal then maternal surname, joined by a single space.
        assertEquals("Rojas Soto", ((TextView) list.getChildAt(0).findViewById(R.id.apellido_text)).getText().toString());
    }

    @Test
    public void theBarsWorkerSearchKeepsTheRowsOfTheNameSubmitted() {
        SQLiteDatabase db = signInWithAHarvest();
        addWorker(db, "11111111-1", "Rosa", "Perez", DAY, 20, 9000, 1);
        addWorker(db, "22222222-2", "Hector", "Saez", DAY, 14, 6300, 1);
        // The day before, Luis harvested.
        addHarvest(db, "2026-12-16");
        // This worker's labor falls on the day before, with its own harvest, so it appears only
        // when that day is loaded.
        addWorker(db, "33333333-3", "Luis", "Mora", "2026-12-16", 9, 4000, 1);
        ReporteDiario screen = open().setup().visible().get();
        screen.binding.categorySpinner.setSelection(indexOf(screen.binding.categorySpinner, DAY), false);
        screen.binding.primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The worker from the other day is left out: 2 rows, not 3.
        assertEquals(2, screen.binding.listView.getAdapter().getItemCount());

        // The magnifier in the bar opens the search field in place.
        SearchView search = findSearch(screen.getWindow().getDecorView());
        search.findViewById(androidx.appcompat.R.id.search_button).performClick();
        assertFalse(search.isIconified());

        // true submits the query, as pressing the search key would.
        search.setQuery("Rosa", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.binding.listView.getAdapter().getItemCount());
        RecyclerView list = screen.binding.listView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Rosa", ((TextView) list.getChildAt(0).findViewById(R.id.nombre_text)).getText().toString());

        // A name matching nobody empties the list.
        search.setQuery("zzzz", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.binding.listView.getAdapter().getItemCount());
        // With no row left, the next name submitted is still looked up among the day's workers.
        search.setQuery("Hector", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.binding.listView.getAdapter().getItemCount());

        // Another day loaded: the search looks through that day's workers.
        screen.binding.categorySpinner.setSelection(indexOf(screen.binding.categorySpinner, "2026-12-16"), false);
        // Aceptar reloads for the new day, and the next search runs over that day's workers.
        screen.binding.primaryButton.performClick();
        search.setQuery("Luis", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.binding.listView.getAdapter().getItemCount());
    }

    private static int indexOf(android.widget.Spinner spinner, String day) {
        // Items are compared with equals, so the spinner's entries must be strings that exactly
        // match the day text.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (day.equals(spinner.getItemAtPosition(i))) return i;
        }
        // An absent day fails the test with a message that names it.
        throw new AssertionError(day + " not offered");
    }

    private static SearchView findSearch(View view) {
        // Returns null when no SearchView exists under the view.
        if (view instanceof SearchView) return (SearchView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = findSearch(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void onAPhoneThePrinterPickerStaysUnderALongCrew() {
        SQLiteDatabase db = signInWithAHarvest();
        // i runs from 10 to 29, giving twenty distinct RUTs from 11111110-1 to 11111129-1.
        for (int i = 10; i < 30; i++) {
            addWorker(db, "111111" + i + "-1", 12.25, 5000, 1);
        }
        ReporteDiario screen = open().setup().visible().get();
        screen.binding.primaryButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Twenty workers fill the list; the printer picker that printing needs stays wholly in the window.
        assertEquals(20, screen.binding.listView.getAdapter().getItemCount());
        assertWhollyShown("the printer picker", screen.binding.sortSpinner);
        // Until a printer is chosen, the picker shows its prompt entry.
        assertEquals(screen.getString(R.string.Seleccione_Lector), screen.binding.sortSpinner.getSelectedItem());
    }

    @Test
    public void choosingTheSameDayTwicePrintsTheSameTotals() throws Exception {
        // One labor row with yield 34 and pay 15300.
        addWorker(signInWithAHarvest(), "11111111-1", 34, 15300, 1);
        BluetoothDevice printer = TestBluetooth.pair("00:11:22:33:44:55", "Impresora");
        ReporteDiario screen = open().setup().get();

        // Choosing the paired printer links it; once linked the screen greets it.
        InputStream sink = TestBluetooth.sent(printer);
        shadowOf(Looper.getMainLooper()).idle();
        // The real selection (the one-argument form's shadow hands the listener no row view).
        screen.binding.sortSpinner.setSelection(1, false);
        // Waits for the greeting sent on linking, then reads and discards it, so the next read
        // holds only the ticket.
        TestBluetooth.awaitFirstBytes(sink);
        TestBluetooth.read(sink);
        // Aceptar twice on the same day, then print.
        screen.binding.primaryButton.performClick();
        screen.binding.primaryButton.performClick();
        screen.binding.secondaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String ticket = TestBluetooth.read(sink);
        // The totals are checked only in the part of the ticket before the control section.
        String totals = ticket.substring(0, ticket.indexOf("----Control"));
        assertTrue(ticket, totals.contains("Total rendimiento: 34.0") && totals.contains("Total pago día: 15300.0"));
    }

    @Test
    public void aClosedReportNoLongerListensForDisconnects() {
        signInWithAHarvest();
        open().setup().destroy();
        // After destroy, no registered receiver answers the disconnect action, so the report must
        // unregister it while being destroyed.
        assertTrue(shadowOf((Application) ApplicationProvider.getApplicationContext()).getReceiversForIntent(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)).isEmpty());
    }
}
