/*
 * Checks that when BackendStub refuses the activation code, SyncClient.startSync reports
 * DisabledCode, calls its restart callback and clears the login row's activacion. The callbacks
 * are Kotlin functions written as Java lambdas returning Unit.INSTANCE. Results go into a list and
 * the restart flag into a one-element array, because Java lambdas capture only effectively final
 * locals. A bounded loop drives the main looper until a result arrives.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SyncClientTest {

    @Test
    public void refusedCodeStopsTheSyncAndSendsTheUserBackToLogin() throws Exception {
        BackendStub.start();
        TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1);
        // A bare Activity serves as both the context and the activity argument passed to
        // SyncClient.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        List<SyncClient.SyncResult> results = new ArrayList<>();
        boolean[] restarted = {false};

        // The progress callback ignores its text and step; only the restart and result callbacks
        // are observed.
        new SyncClient(menu).startSync(0, SyncClient.initialValue(), new Handler(Looper.getMainLooper()), menu,
                () -> { restarted[0] = true; return Unit.INSTANCE; },
                (text, step) -> Unit.INSTANCE,
                (result, job) -> { results.add(result); return Unit.INSTANCE; });
        // Idles the main looper every 10 ms, so work posted to the Handler above runs. The loop
        // stops at the first result or after 60 seconds.
        for (long end = System.currentTimeMillis() + 60_000; results.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        // The licence server's stand-in refuses every code: no sync runs, the activation is gone.
        assertEquals(List.of(SyncClient.SyncResult.DisabledCode), results);
        assertTrue(restarted[0]);
        try (Cursor c = AppSofia.getWritableDb().rawQuery("select activacion from login where user='demo'", null)) {
            assertTrue(c.moveToFirst());
            // A NULL activacion means the stored activation was erased.
            assertTrue(c.isNull(0));
        }
    }
}
