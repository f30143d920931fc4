/*
 * Tests the advisor menu, opened by open() with the extras sign-in supplies. The buttons must hand
 * the session to the agenda and routes screens. A sync whose code the backend refuses must clear
 * login.activacion and return to Login. The weather forecast must be fetched for the current
 * position, stored in vilab_pronotico and vilab_historico, and open Vilab_Pronostico, whether
 * location permission was granted before the menu opened or only after its first request. Network
 * tests start BackendStub first, then poll the main looper against the wall clock, because replies
 * arrive from other threads.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.Login;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.vilab.Vilab_Pronostico;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class Menu_AsesorTest {

    /** As Registro opens the advisor menu after signing in. */
    private static Menu_Asesor open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Menu_Asesor.class)
                .putExtra("user", "asesor").putExtra("campo", "9").putExtra("fundo", "FUNDO A")
                .putExtra("pass", "1234").putExtra("tipo", "0");
        // setup() runs create, start and resume, so the menu is ready for clicks when returned.
        return Robolectric.buildActivity(Menu_Asesor.class, intent).setup().get();
    }

    @Test
    public void agendaAndRoutesOpenWithTheSession() {
        TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        Menu_Asesor menu = open();

        menu.findViewById(R.id.btn_agenda_asesor).performClick();
        // Each read removes the intent it returns, so the read after the routes click sees only
        // the Rutas intent.
        Intent agenda = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(AgendaVisita.class.getName(), agenda.getComponent().getClassName());
        assertEquals("asesor", agenda.getStringExtra("user"));
        assertEquals("FUNDO A", agenda.getStringExtra("fundo"));

        menu.findViewById(R.id.btn_ruta_asesor).performClick();
        Intent rutas = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(Rutas.class.getName(), rutas.getComponent().getClassName());
        assertEquals("9", rutas.getStringExtra("campo"));
    }

    @Test
    public void syncWithARefusedCodeClearsTheActivationAndGoesBackToLogin() throws Exception {
        BackendStub.start();
        SQLiteDatabase db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        Menu_Asesor menu = open();

        menu.findViewById(R.id.btn_sync_asesor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_start_sync_choice).performClick();
        Intent next = null;
        // The loop idles the main looper so callbacks posted from background work run, and polls
        // every 10 ms for up to 60 s. If nothing starts in time, next stays null and the assertion
        // below fails with a NullPointerException.
        for (long end = System.currentTimeMillis() + 60_000; next == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(menu).getNextStartedActivity();
        }

        // The licence server's stand-in refuses every code.
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // try-with-resources closes the cursor. The login row must still exist, but with
        // activacion set to null.
        try (Cursor c = db.rawQuery("select activacion from login where user='asesor'", null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.isNull(0));
        }
    }

    @Test
    public void forecastIsFetchedForTheCurrentPositionStoredAndShown() throws Exception {
        BackendStub.start();
        SQLiteDatabase db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        // Permission is granted before the menu is created, so the first forecast tap needs no
        // permission request.
        Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Menu_Asesor menu = open();
        // The network provider reports where the advisor stands.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-34.17);
        here.setLongitude(-70.74);
        ShadowLocationManager gps = Shadows.shadowOf((LocationManager) menu.getSystemService(android.content.Context.LOCATION_SERVICE));
        // The simulated fix goes to whatever listeners the menu registered, and idling delivers it
        // before the forecast is requested.
        gps.simulateLocation(here);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        menu.findViewById(R.id.btn_vilab_asesor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pronostico).performClick();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 60_000; next == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent started = Shadows.shadowOf(menu).getNextStartedActivity();
            if (started != null && started.getComponent() != null) next = started; // the permission request has none
        }

        // The weather service's stand-in answers two past hours and three forecast hours.
        assertEquals(Vilab_Pronostico.class.getName(), next.getComponent().getClassName());
        // A delta of 0.0 demands the exact latitude set above, passed through as the "lat" extra.
        assertEquals(-34.17, next.getDoubleExtra("lat", 0), 0.0);
        try (Cursor c = db.rawQuery("select fecha, temperatura, estado from vilab_pronotico order by fecha", null)) {
            // Three forecast rows are expected. The earliest, by fecha, must have temperature 21
            // when read as an integer.
            assertEquals(3, c.getCount());
            c.moveToFirst();
            assertEquals("2026-12-17 10:00:00", c.getString(0));
            assertEquals(21, c.getInt(1));
        }
        try (Cursor c = db.rawQuery("select count(*) from vilab_historico", null)) {
            c.moveToFirst();
            // The two past hours are kept separately in vilab_historico.
            assertEquals(2, c.getInt(0));
        }
    }

    @Test
    public void forecastWorksOnceLocationIsAllowedFromTheWeatherButtons() throws Exception {
        BackendStub.start();
        TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        Menu_Asesor menu = open();
        // The first tap asks for location; the advisor allows it.
        menu.findViewById(R.id.btn_vilab_asesor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pronostico).performClick();
        Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The callback is called directly with request code 1, so the menu must use 1 for its
        // location request for this grant to be handled.
        menu.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-34.17);
        here.setLongitude(-70.74);
        Shadows.shadowOf((LocationManager) menu.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The second tap comes after the grant and the fix, and is expected to open the forecast
        // without another request.
        menu.findViewById(R.id.btn_vilab_asesor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pronostico).performClick();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 60_000; next == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent started = Shadows.shadowOf(menu).getNextStartedActivity();
            if (started != null && started.getComponent() != null) next = started; // the permission requests have none
        }

        assertEquals(Vilab_Pronostico.class.getName(), next.getComponent().getClassName());
        // The latitude from the fix delivered after the grant must reach the forecast screen
        // unchanged.
        assertEquals(-34.17, next.getDoubleExtra("lat", 0), 0.0);
    }
}
