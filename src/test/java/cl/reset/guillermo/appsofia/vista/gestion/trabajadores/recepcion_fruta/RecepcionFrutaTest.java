/*
 * Exercises the fruit-reception screens: the history list loading receptions in the background,
 * its printer spinner and Bluetooth reconnect badge, its weighing bottom sheet, and the reception
 * form opened for viewing, editing or a new entry. Each test signs in for predio 7, seeds
 * predio_trabajos_agricola_cosecha_externa (plus a crop and a cuartel for the form), starts a
 * screen and checks its views or the stored row. awaitRows and awaitLink poll with real sleeps
 * while draining the main looper, because the list load and the printer link finish off the main
 * thread. weighFromTheList chains list row, sheet, vehicle button and weight dialog into one step.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.recepcion_fruta;

import static cl.reset.guillermo.appsofia.OnScreen.assertWhollyShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestBluetooth;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
public class RecepcionFrutaTest {

    @Test
    public void pendingReceptionsAreListedAndTheFormOpensFromTheList() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        db.execSQL("INSERT INTO predio_trabajos_agricola_cosecha_externa (id_predio,fecha_recepcion,patente_maquinaria,nombre_conductor,peso_bruto,peso_neto,estado) VALUES (7,'2026-12-17','AB-12','Pedro',1500,1200,1)");
        // This estado 0 row must stay out of the list: with both rows seeded the adapter is
        // expected to hold one item, the estado 1 row.
        db.execSQL("INSERT INTO predio_trabajos_agricola_cosecha_externa (id_predio,fecha_recepcion,nombre_conductor,estado) VALUES (7,'2026-12-01','Sent',0)");
        // As MenuCosecha's fruit-reception entry opens it: no extras.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HistorialRecepcionFrutaActivity.class);
        HistorialRecepcionFrutaActivity screen = Robolectric.buildActivity(HistorialRecepcionFrutaActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.search_results);
        awaitRows(list);
        // awaitRows returns without failing on timeout, so an empty list shows up as this count
        // failing.
        assertEquals(1, list.getAdapter().getItemCount());
        // Nothing lays the RecyclerView out in this test, and it creates no child views until laid
        // out, so without these two calls getChildAt(0) would find no row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Pedro", ((TextView) list.getChildAt(0).findViewById(R.id.driver_text)).getText().toString());
        // A stored (not pending) row offers its options once, beside its weighing.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.pending_action).getVisibility());

        // Back here starts the form activity instead of only closing the list, which the next
        // assertion checks through the shadow's next started activity.
        screen.findViewById(R.id.back_button).performClick();
        assertEquals(RecepcionFrutaActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void onAPhoneThePrinterPickerStaysUnderALongList() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        // All twenty rows are estado 1, so every one of them is expected in the list.
        for (int i = 0; i < 20; i++) {
            db.execSQL("INSERT INTO predio_trabajos_agricola_cosecha_externa (id_predio,fecha_recepcion,nombre_conductor,peso_bruto,peso_neto,estado) VALUES (7,'2026-12-17','Pedro',1500,1200,1)");
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HistorialRecepcionFrutaActivity.class);
        HistorialRecepcionFrutaActivity screen = Robolectric.buildActivity(HistorialRecepcionFrutaActivity.class, intent).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.search_results);
        awaitRows(list);
        // Twenty receptions fill the list; the printer picker stays wholly in the window.
        assertEquals(20, list.getAdapter().getItemCount());
        Spinner printer = screen.findViewById(R.id.sort_spinner);
        assertWhollyShown("the printer picker", printer);
        // Before any choice the spinner sits on its prompt entry, so position 0 is not a printer.
        assertEquals(screen.getString(R.string.selectyourprinter), printer.getSelectedItem());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void whenThePrinterLinkDropsItsReconnectControlIsShownAndReconnects() throws Exception {
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        // The returned device is the one the disconnect broadcast below names.
        BluetoothDevice printer = TestBluetooth.pair("00:11:22:33:44:55", "Impresora");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HistorialRecepcionFrutaActivity.class);
        HistorialRecepcionFrutaActivity screen = Robolectric.buildActivity(HistorialRecepcionFrutaActivity.class, intent).setup().visible().get();
        ((Spinner) screen.findViewById(R.id.sort_spinner)).setSelection(1, false);
        awaitLink(screen);
        // The system reports the dropped link; the reconnect control shows, with a size and its word.
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        // Idling runs the broadcast receiver on the main looper before the badge is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        View reconnect = screen.findViewById(R.id.badge_image);
        assertWhollyShown("the reconnect control", reconnect);
        assertEquals("Conectar impresora", reconnect.getContentDescription().toString());

        // Clicking the badge starts a fresh link, and once awaitLink sees it connected the badge
        // is hidden again.
        reconnect.performClick();
        awaitLink(screen);
        assertEquals(View.GONE, reconnect.getVisibility());
    }

    @Test
    public void aHeadsetDisconnectingWhileThePrinterIsLinkedLeavesThePrinterLinked() throws Exception {
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        TestBluetooth.pair("00:11:22:33:44:55", "Impresora");
        // A device with a different address that was never paired, so its disconnect must be told
        // apart from the printer's.
        BluetoothDevice headset = org.robolectric.shadows.ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HistorialRecepcionFrutaActivity.class);
        HistorialRecepcionFrutaActivity screen = Robolectric.buildActivity(HistorialRecepcionFrutaActivity.class, intent).setup().visible().get();
        Spinner picker = screen.findViewById(R.id.sort_spinner);
        picker.setSelection(1, false);
        awaitLink(screen);
        // Another device (a headset) drops its own link; the printer's link is untouched.
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        shadowOf(Looper.getMainLooper()).idle();
        // viewModel is read directly from the activity; the link flag must still be set after
        // another device's disconnect.
        assertTrue("printer still linked", screen.viewModel.getConnected());
        assertEquals(View.GONE, screen.findViewById(R.id.badge_image).getVisibility());
        // The picker stays disabled while a printer is linked.
        assertEquals(false, picker.isEnabled());
    }

    @Test
    public void aSuppliersReceptionOpensWithProveedorCheckedAndItsDriverShown() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        db.execSQL("INSERT INTO cultivos (id_cultivo,campo,cultivo,estado) VALUES ('3','7','Cerezo',1)");
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo) VALUES (4,'Cuartel Sur','7','3')");
        // origen_proveedor 1 marks a supplier's reception; cuartel_lote '4' points at the seeded
        // cuartel, and this row stores no id_cultivo.
        db.execSQL("INSERT INTO predio_trabajos_agricola_cosecha_externa (id_interno,id_predio,fecha_recepcion,cuartel_lote,patente_maquinaria,nombre_conductor,peso_bruto,peso_neto,origen_proveedor,estado) VALUES (5,7,'2026-12-17','4','TR-6612','Teodoro Vial',2380,1724.5,1,1)");
        // As the list's Opciones -> Ver opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RecepcionFrutaActivity.class).putExtra("id_interno", 5).putExtra("noEditar", 1);
        // Spinners select as on a device (the shadow's own selection hands the listener no row view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        RecepcionFrutaActivity form;
        // The finally block clears the property even if setup throws, so later tests get
        // Robolectric's default spinner selection again.
        try {
            form = Robolectric.buildActivity(RecepcionFrutaActivity.class, intent).setup().visible().get();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // A stored origen of 1 must check the supplier radio, show the driver layout and fill it
        // with the saved driver.
        assertTrue(((android.widget.RadioButton) form.findViewById(R.id.proveedorRadio)).isChecked());
        assertEquals(View.VISIBLE, form.findViewById(R.id.conductorLayout).getVisibility());
        assertEquals("Teodoro Vial", ((EditText) form.findViewById(R.id.conductorEdit)).getText().toString());
    }

    @Test
    public void aSuppliersReceptionOpensForEditingWithItsCuartelAndCrop() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        db.execSQL("INSERT INTO cultivos (id_cultivo,campo,cultivo,estado) VALUES ('3','7','Cerezo',1)");
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo) VALUES (4,'Cuartel Sur','7','3')");
        // Unlike the read-only test, this row also stores id_cultivo 3, the seeded crop.
        db.execSQL("INSERT INTO predio_trabajos_agricola_cosecha_externa (id_interno,id_predio,fecha_recepcion,cuartel_lote,id_cultivo,patente_maquinaria,nombre_conductor,peso_bruto,peso_neto,origen_proveedor,estado) VALUES (5,7,'2026-12-17','4',3,'TR-6612','Teodoro Vial',2380,1724.5,1,1)");
        // As the list's Opciones -> Editar opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RecepcionFrutaActivity.class).putExtra("id_interno", 5);
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        RecepcionFrutaActivity form;
        try {
            form = Robolectric.buildActivity(RecepcionFrutaActivity.class, intent).setup().visible().get();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        assertTrue(((android.widget.RadioButton) form.findViewById(R.id.proveedorRadio)).isChecked());
        // With one cuartel and one crop seeded, position 1 holds them; position 0 is another
        // entry.
        assertEquals(1, ((Spinner) form.findViewById(R.id.cuartelSpinner)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) form.findViewById(R.id.cultivoSpinner)).getSelectedItemPosition());
    }

    /** Waits for the history's background load to fill the list. */
    private static void awaitRows(RecyclerView list) throws Exception {
        // At most 100 rounds of 20 ms, about 2 seconds; the loop stops as soon as the adapter has
        // a row, and on timeout it returns quietly.
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for BluetoothConnector's thread to link the chosen printer (Robolectric's socket). */
    private static void awaitLink(HistorialRecepcionFrutaActivity screen) throws Exception {
        // At most 50 rounds of 100 ms, about 5 seconds, after which the assertion fails if the
        // printer is still not linked.
        for (int i = 0; i < 50 && !screen.viewModel.getConnected(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("printer linked", screen.viewModel.getConnected());
    }

    @Test
    public void aReceptionTypedInTheFormIsStoredWithTheCropOfItsCuartel() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        db.execSQL("INSERT INTO cultivos (id_cultivo,campo,cultivo,estado) VALUES ('3','7','Cerezo',1)");
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo) VALUES (4,'Cuartel Sur','7','3')");
        // As the reception list's new-reception button opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RecepcionFrutaActivity.class);
        // No visible() here, so the content root is measured by hand: exactly 1080 wide and at
        // most 1920 high.
        RecepcionFrutaActivity form = Robolectric.buildActivity(RecepcionFrutaActivity.class, intent).setup().get();
        android.view.View root = form.findViewById(android.R.id.content);
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, 1920);
        // Picking the cuartel selects its crop.
        ((Spinner) form.findViewById(R.id.cuartelSpinner)).setSelection(1, false);
        root.requestLayout();
        root.layout(0, 0, 1080, 1920);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((Spinner) form.findViewById(R.id.cultivoSpinner)).getSelectedItemPosition());
        ((EditText) form.findViewById(R.id.proveedorEdit)).setText("Predio Norte");
        // From the own farm ("Predio", the default origin) the driver field is hidden: none is typed.
        ((EditText) form.findViewById(R.id.cantidadEdit)).setText("40");
        ((EditText) form.findViewById(R.id.pesoBrutoEdit)).setText("1500");
        ((EditText) form.findViewById(R.id.pesoNetoEdit)).setText("300");
        // The row is queried directly after this click, so the save runs within it.
        form.findViewById(R.id.guardarButton).performClick();

        Cursor c = db.rawQuery("select cuartel_lote,id_cultivo,nombre_conductor,cantidad_envases,peso_bruto,peso_neto,origen_proveedor,estado from predio_trabajos_agricola_cosecha_externa where id_predio=7", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("4", c.getString(0));
        assertEquals(3, c.getInt(1));
        // The driver field was hidden for the own-farm origin, so an empty string is stored, not
        // null.
        assertEquals("", c.getString(2));
        assertEquals(40, c.getInt(3));
        assertEquals(1500.0, c.getDouble(4), 0.001);
        assertEquals(1200.0, c.getDouble(5), 0.001);
        // 0 is the own-farm origin the form defaults to, and estado 1 is what the list shows.
        assertEquals(0, c.getInt(6));
        assertEquals(1, c.getInt(7));
        c.close();
    }
    @Test
    public void aPendingReceptionGetsItsTruckWeighedFromTheList() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        // peso_neto 0 is the pending state whose row offers the weighing action.
        db.execSQL("INSERT INTO predio_trabajos_agricola_cosecha_externa (id_predio,fecha_recepcion,nombre_conductor,peso_bruto,peso_neto,estado) VALUES (7,'2026-12-17','Pedro',1500,0,1)");
        // The row's weighing action opens the vehicle sheet; the truck is weighed there.
        weighFromTheList(R.id.btn_camion, "300");

        Cursor c = db.rawQuery("select peso_neto from predio_trabajos_agricola_cosecha_externa where nombre_conductor='Pedro'", null);
        c.moveToFirst();
        assertEquals(1200.0, c.getDouble(0), 0.001);
        c.close();
    }

    @Test
    public void reweighingTheGrossBeforeTheTruckLeavesNoNetWeight() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        // Gross 1830 with net 0: the truck has not been weighed yet.
        db.execSQL("INSERT INTO predio_trabajos_agricola_cosecha_externa (id_predio,fecha_recepcion,nombre_conductor,peso_bruto,peso_neto,estado) VALUES (7,'2026-12-17','Pedro',1830,0,1)");
        // Re-weighing the gross replaces 1830 with 1900 and must leave the net at 0, since no
        // truck weight exists to subtract.
        weighFromTheList(R.id.btn_bruto, "1900");

        Cursor c = db.rawQuery("select peso_bruto,peso_neto from predio_trabajos_agricola_cosecha_externa where nombre_conductor='Pedro'", null);
        c.moveToFirst();
        assertEquals(1900.0, c.getDouble(0), 0.001);
        assertEquals(0.0, c.getDouble(1), 0.001);
        c.close();
    }

    /** From the reception list (as MenuCosecha opens it): the first row's weighing action, the vehicle, the weight. */
    private static void weighFromTheList(int vehicle, String weight) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HistorialRecepcionFrutaActivity.class);
        // Built without visible(), so the list is measured and laid out by hand below, as in the
        // first test.
        HistorialRecepcionFrutaActivity screen = Robolectric.buildActivity(HistorialRecepcionFrutaActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.search_results);
        awaitRows(list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // second_action on the first row opens the weighing bottom sheet.
        list.getChildAt(0).findViewById(R.id.second_action).performClick();
        // Fragment transactions commit asynchronously, so the looper is idled before the sheet is
        // looked up by its tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog");
        // The vehicle button chosen by the caller opens the weight dialog, which is taken as the
        // latest dialog once the looper has been idled.
        sheet.requireView().findViewById(vehicle).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(2131296561)).setText(weight);
        dialog.findViewById(2131297796).performClick();
        // This idle lets the confirm handler's work reach the database before the caller queries
        // it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
