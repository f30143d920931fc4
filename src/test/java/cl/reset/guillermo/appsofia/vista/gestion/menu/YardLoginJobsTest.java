/*
 * Checks the crew dispatch and reception screens of the telvorix flow. The first three tests drive
 * InicioTelvorix2: one saves a dispatch for a crew found by code and checks the stored telvorix
 * row. Another reads the worker names in the confirmation dialog, and a third checks that the
 * paired printer's link is down after leaving by the up arrow. The fourth drives TerminoTelvorix
 * with an NFC NDEF text record and checks the reception row. Each test seeds its own rows after
 * signIn and builds its screen with a Robolectric controller.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.InputStream;
import java.util.UUID;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cl.reset.guillermo.appsofia.TestBluetooth;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix2.InicioTelvorix2;

@RunWith(RobolectricTestRunner.class)
public class YardLoginJobsTest {
    @Test
    public void crewDispatchIsStored() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // The cuartel, worker and detalle_welnolin_cosecha rows all use campo "7", the campo given
        // at signIn. The last row ties the worker's rut to welnolin "4".
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,cultivo,variedad,campo) VALUES (31,'Norte','1','2','7')");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo) VALUES ('5','11111111-1','Ana','Rojas','7')");
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (rut,welnolin,n_welnolin,campo) VALUES ('11111111-1','4',4,'7')");
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), InicioTelvorix2.class).setFlags(4194304);
        InicioTelvorix2 screen = Robolectric.buildActivity(InicioTelvorix2.class, i).setup().get();
        // The code is typed into noteInput and also searched through the view model directly.
        screen.getBinding().noteInput.setText("4");
        screen.getViewModel().searchByCode("4");
        // Idling lets the search result reach the screen before the quantity is entered.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.getBinding().searchInput.setText("20");
        // The iconI click opens the summary AlertDialog; confirming it with the positive button
        // stores the dispatch.
        screen.getBinding().iconI.performClick();
        AlertDialog summary = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        summary.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        try (Cursor c = db.rawQuery("select welnolin,cuartel,cantidad,recepcion,campo,user from telvorix", null)) {
            // Exactly one telvorix row must exist after a single confirmation.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("4", c.getString(0));
            // cuartel "31" comes from the seeded cuartel row, although no cuartel is picked on
            // screen.
            assertEquals("31", c.getString(1));
            // The "20" typed into searchInput is stored as cantidad.
            assertEquals("20", c.getString(2));
            // recepcion is "0" here and "1" in crewCardReceptionIsStored.
            assertEquals("0", c.getString(3));
        }
    }

    @Test
    public void theDispatchSummaryListsTheCrewsWorkers() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,cultivo,variedad,campo) VALUES (31,'Norte','1','2','7')");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo) VALUES ('5','11111111-1','Ana','Rojas','7')");
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (rut,welnolin,n_welnolin,campo) VALUES ('11111111-1','4',4,'7')");
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), InicioTelvorix2.class).setFlags(4194304);
        InicioTelvorix2 screen = Robolectric.buildActivity(InicioTelvorix2.class, i).setup().get();
        screen.getBinding().noteInput.setText("4");
        screen.getViewModel().searchByCode("4");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.getBinding().searchInput.setText("20");
        screen.getBinding().iconI.performClick();
        String summary = Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
        // The summary must hold the seeded worker's nombre and apellido_paterno joined by a space.
        // The whole message is the failure text.
        assertTrue(summary, summary.contains("Ana Rojas"));
    }

    @Test
    public void leavingTheDispatchByTheUpArrowClosesThePrinterLink() throws Exception {
        TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // TestBluetooth.pair registers a paired device named "Impresora" for the screen to find.
        BluetoothDevice printer = TestBluetooth.pair("00:11:22:33:44:55", "Impresora");
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), InicioTelvorix2.class).setFlags(4194304);
        ActivityController<InicioTelvorix2> ctl = Robolectric.buildActivity(InicioTelvorix2.class, i).setup();
        // sent(printer) gives a stream of the bytes written to the printer. awaitFirstBytes blocks
        // until some arrive, which shows the link is open.
        InputStream sink = TestBluetooth.sent(printer);
        // Selecting the second type is expected to make the screen write to the printer.
        ctl.get().getBinding().typeSpinner.setSelection(1);
        TestBluetooth.awaitFirstBytes(sink);

        // android.R.id.home is the up arrow of the action bar.
        Shadows.shadowOf(ctl.get()).clickMenuItem(android.R.id.home);
        ctl.pause().stop().destroy();

        // After the activity is destroyed, the link is checked through a socket created for the
        // same device.
        BluetoothSocket link = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        assertFalse(link.isConnected());
    }

    @Test
    public void crewCardReceptionIsStored() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,cultivo,variedad,campo) VALUES (31,'Norte','1','2','7')");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo,user) VALUES ('5','11111111-1','Ana','Rojas','7','ana')");
        // Marks NFC as a system feature on the shadow package manager before the reception screen
        // is built.
        Shadows.shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), cl.reset.guillermo.appsofia.vista.gestion.telvorix.TerminoTelvorix.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1").setFlags(4194304);
        org.robolectric.android.controller.ActivityController<cl.reset.guillermo.appsofia.vista.gestion.telvorix.TerminoTelvorix> ctl =
                Robolectric.buildActivity(cl.reset.guillermo.appsofia.vista.gestion.telvorix.TerminoTelvorix.class, i).setup();
        // The record's payload is comma separated; its first field matches the welnolin value "4"
        // asserted below.
        android.nfc.NdefMessage msg = new android.nfc.NdefMessage(android.nfc.NdefRecord.createTextRecord("es", "4,F1,31,5,2026-12-17 08:00:00,1,C,1,1000"));
        // newIntent hands the running activity an ACTION_NDEF_DISCOVERED intent, which it receives
        // through onNewIntent. The intent carries an empty Bundle as the tag and the message in
        // EXTRA_NDEF_MESSAGES.
        ctl.newIntent(new Intent(android.nfc.NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(android.nfc.NfcAdapter.EXTRA_TAG, new android.os.Bundle())
                .putExtra(android.nfc.NfcAdapter.EXTRA_NDEF_MESSAGES, new android.os.Parcelable[]{msg}));
        cl.reset.guillermo.appsofia.vista.gestion.telvorix.TerminoTelvorix screen = ctl.get();
        ((android.widget.EditText) screen.findViewById(cl.reset.guillermo.appsofia.R.id.txt_kg)).setText("410");
        screen.findViewById(cl.reset.guillermo.appsofia.R.id.guardar).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        try (Cursor c = db.rawQuery("select welnolin,cuartel,total,recepcion,fecha_hora from telvorix", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("4", c.getString(0));
            assertEquals("410", c.getString(2));
            // recepcion "1" sets this row apart from the dispatch row, which stores "0".
            assertEquals("1", c.getString(3));
        }
        try (Cursor c = db.rawQuery("select count(*) from trabajadores_en_labor_welnolin", null)) {
            c.moveToFirst();
        }
    }
}
