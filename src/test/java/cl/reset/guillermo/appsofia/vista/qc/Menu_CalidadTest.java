/*
 * Robolectric tests of the quality module's main menu: each signs in through TestSession, opens
 * Menu_Calidad with the extras built in open(), and then either clicks menu options and dialog
 * buttons or feeds the menu's handler the messages a sync would send. Results are read from the
 * intent the menu starts next, the login table, or the visibility of the loading card and alerts.
 * Handler messages are taken from the handler with obtainMessage and carry a Bundle whose dato1
 * string picks the case the handler runs.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.Login;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.menu.DetalleErrorSincrinozacion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class Menu_CalidadTest {

    /**
     * Builds the menu with the extras its callers send; campo 7 matches the session each test
     * signs in with, and the control-terreno test checks that it is passed on.
     */
    private Menu_Calidad open() {
        // As LoginFlow.openQualityMenu and Registro open it (module 2).
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Menu_Calidad.class)
                .putExtra("user", "qc").putExtra("campo", "7").putExtra("fundo", "AGRODEMO")
                .putExtra("pass", "1234").putExtra("tipo", "0");
        return Robolectric.buildActivity(Menu_Calidad.class, intent).setup().get();
    }

    @Test
    public void fieldControlOpensThePendingControlsOfTheSession() {
        TestSession.signIn("qc", "1234", "AGRODEMO", "7", "Fundo El Roble", 2);
        Menu_Calidad menu = open();

        menu.OpcioneControlTerreno(null);   // the menu's "Control de terreno" button
        // The pending-controls button of the options dialog is what starts the next activity; the
        // session's campo and user reach it as the campo and usuario extras.
        ShadowDialog.getLatestDialog().findViewById(R.id.controles_pendientes).performClick();

        Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(ListaPendienteControlTerreno.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("campo"));
        assertEquals("qc", next.getStringExtra("usuario"));
    }

    @Test
    public void aSyncMeetsTheLicenceRefusalAndGoesBackToLogin() throws Exception {
        // BackendStub is started before signing in and opening the menu, so it is running before
        // the sync begins.
        BackendStub.start();
        TestSession.signIn("qc", "1234", "AGRODEMO", "7", "Fundo El Roble", 2);
        Menu_Calidad menu = open();

        // lanzarSync opens a confirmation dialog, and the sync is started by clicking AceptarSync
        // in it.
        menu.lanzarSync(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.AceptarSync).performClick();
        Intent next = null;
        // The sync ends asynchronously, so the loop drains the main looper every 10 ms until the
        // menu starts an activity or 60 seconds pass; on timeout next stays null and the assertion
        // below fails with a NullPointerException.
        for (long end = System.currentTimeMillis() + 60_000; next == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(menu).getNextStartedActivity();
        }

        // The licence server's stand-in refuses the code: the activation is cleared, back to Login.
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // try-with-resources closes the cursor even when an assertion inside it fails.
        try (Cursor c = AppSofia.getWritableDb().rawQuery("select activacion from login where user='qc'", null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.isNull(0));
        }
    }

    @Test
    public void aSyncEndingWithRecordsLeftOffersTheSyncErrorScreen() {
        TestSession.signIn("qc", "1234", "AGRODEMO", "7", "Fundo El Roble", 2);
        // The row is inserted with subido 0 before the menu opens, so it is already present when
        // the end-of-sync message is handled.
        AppSofia.getWritableDb().execSQL("INSERT INTO cajaterminada (nombre_productor,fecha_hora,subido) VALUES ('Agricola Sur','2026-12-16 10:00:00',0)");
        Menu_Calidad menu = open();

        // The sync's last message, with a record still unsent: the error dialog's button opens the sync-error screen.
        Message end = menu.handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("dato1", "mostrar");
        end.setData(data);
        // handleMessage is called directly on the test thread, so the dialog is shown at once
        // without passing through the message queue.
        menu.handler.handleMessage(end);
        ShadowDialog.getLatestDialog().findViewById(R.id.logout).performClick();

        Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(DetalleErrorSincrinozacion.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signingOutOpensLoginAsAFreshTaskSoBackLeavesTheMenuBehind() {
        TestSession.signIn("qc", "1234", "AGRODEMO", "7", "Fundo El Roble", 2);
        Menu_Calidad menu = open();

        // Calling onOptionsItemSelected directly with the action_salir id opens the sign-out
        // confirmation.
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.action_salir));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();   // "Cerrar sesión"

        Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK removes the menu from the back stack, so back from Login cannot
        // return to it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Counting active rows shows signing out cleared activo for every user; it does not tell
        // whether the row was deleted or only deactivated.
        try (Cursor c = AppSofia.getWritableDb().rawQuery("select count(*) from login where activo=1", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
    }

    @Test
    public void aRetriedSyncThatFailsAgainFreesTheScreen() {
        TestSession.signIn("qc", "1234", "AGRODEMO", "7", "Fundo El Roble", 2);
        Menu_Calidad menu = open();

        // A sync's three requests fail; the connection alert's "accept" retries, and they fail again.
        for (int i = 0; i < 3; i++) menu.handler.handleMessage(connectionProblem(menu));
        // Three failures, one per request of a sync, are handled before the alert they raise is
        // taken.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button starts the retry; idling the main looper runs any work it posts
        // before the second round of failures arrives.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) menu.handler.handleMessage(connectionProblem(menu));

        // The loading card is gone and the connection alert is offered again.
        assertEquals(View.GONE, menu.findViewById(R.id.loadingCard).getVisibility());
        // assertNotSame shows a new alert was built for the second failure rather than the first
        // one being left up.
        assertNotSame(alert, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Builds a handler message whose dato1 is Problema conexion, the text the tests use for a
     * failed request; obtainMessage binds it to the menu's handler.
     */
    private static Message connectionProblem(Menu_Calidad menu) {
        Message message = menu.handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("dato1", "Problema conexion");
        message.setData(data);
        return message;
    }
}
