/*
 * Walks fingerprint enrolment starting from the fingerprint list. The list's button asks for a
 * worker for result, and replying with rut "11111111-1" under "valor2" makes the list start
 * AgregarHuella, which the test then builds from that exact intent. Each of four rounds idles the
 * main looper, presses a test finger through FingerprintReader, and waits until the captured count
 * matches and the verification dialog is closed. It then moves the clock forward 1.5 s. After the
 * fourth capture the button must read "Guardar Huella", and clicking it must finish the screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.agregar_huella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


import app.fingerprint.FingerprintReader;
import cl.reset.guillermo.appsofia.TestFinger;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores_huella.ListaTrabajadoHuella;

/** Fingerprint enrolment, from the fingerprint list: a worker picked from the list gives four captures, stored as his templates. */
@RunWith(RobolectricTestRunner.class)
public class AgregarHuellaTest {

    @Test
    public void fourCapturesAreStoredForThePickedWorker() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7',1)");
        // The reader is plugged in before either activity's setup runs.
        TestFinger.plugReader();
        ListaTrabajadoHuella list = Robolectric.buildActivity(ListaTrabajadoHuella.class,
                new Intent(ApplicationProvider.getApplicationContext(), ListaTrabajadoHuella.class)).setup().get();
        list.binding.button.performClick();
        Intent pick = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("valor2", "11111111-1"));
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(AgregarHuella.class.getName(), open.getComponent().getClassName());

        AgregarHuella screen = Robolectric.buildActivity(AgregarHuella.class, open).setup().get();
        screen.getBinding().actionButton.performClick();
        for (int n = 1; n <= 4; n++) {
            ShadowLooper.idleMainLooper();
            assertTrue(FingerprintReader.press(TestFinger.finger(n)));
            int captured = n;
            // The loop counter is copied into captured because a lambda can only capture
            // effectively final locals. The wait ends only when the n-th capture is counted and
            // its verification dialog has closed.
            TestFinger.idleUntil(() -> screen.getViewModel().getCapturedCount() == captured && !screen.getVerificationDialog().isShowing());
            // Advancing the paused main looper by 1.5 s lets delayed posts from this capture run
            // before the next press.
            ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals("Guardar Huella", screen.getBinding().actionButton.getText().toString());

        screen.getBinding().actionButton.performClick();
        // The clock advance runs the delayed work behind the save. The save is judged done only
        // once the screen is finishing.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        TestFinger.idleUntil(screen::isFinishing);
        // count(*) counts the rows, while count(huella) counts only non-null templates. Both being
        // 4 means every capture stored a template for this rut and predio 7.
        try (Cursor c = db.rawQuery("select count(*), count(huella) from huella where rut='11111111-1' and predio=7", null)) {
            c.moveToFirst();
            assertEquals(4, c.getInt(0));
            assertEquals(4, c.getInt(1));
        }
    }
}
