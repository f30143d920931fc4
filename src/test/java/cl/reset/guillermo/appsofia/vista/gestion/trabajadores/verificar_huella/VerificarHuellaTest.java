/*
 * Checks that a finger enrolled for a worker is recognised on the fingerprint check screen and
 * shows that worker's full name. The test seeds one worker and one fingerprint row that share the
 * rut 11111111-1. It builds the stored template with SourceAFIS from test finger 5, then presses
 * that same finger on the reader, so the probe and the stored template come from one image.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.verificar_huella;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.machinezoo.sourceafis.FingerprintImage;
import com.machinezoo.sourceafis.FingerprintImageOptions;
import com.machinezoo.sourceafis.FingerprintTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fingerprint.FingerprintReader;
import cl.reset.guillermo.appsofia.TestFinger;
import cl.reset.guillermo.appsofia.TestSession;

/** Fingerprint check, from the fingerprint list's menu: an enrolled finger on the reader names its worker. */
@RunWith(RobolectricTestRunner.class)
public class VerificarHuellaTest {

    @Test
    public void anEnrolledFingerNamesItsWorker() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7')");
        // The template is extracted at 500 dpi and serialised to bytes, which is the form the
        // huella column is given here.
        byte[] template = new FingerprintTemplate(new FingerprintImage(TestFinger.finger(5), new FingerprintImageOptions().dpi(500))).toByteArray();
        // The byte array goes in as a bound argument because a blob cannot be written as plain SQL
        // text.
        db.execSQL("INSERT INTO huella (numero_huella,rut,img_huella,huella,predio,estado) VALUES (0,'11111111-1','h.png',?,7,1)", new Object[]{template});
        TestFinger.plugReader();
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), VerificarHuella.class)
                .putExtra("user", "ana").putExtra("campo", "7").setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        VerificarHuella screen = Robolectric.buildActivity(VerificarHuella.class, open).setup().get();
        // Waits until the subtitle counts the single seeded fingerprint, so the press below comes
        // only after the screen has finished loading its templates.
        TestFinger.idleUntil(() -> screen.getBinding().subtitleText.getText().toString().contains("1 huellas"));

        // The action button is clicked before the press so the screen is already waiting for a
        // finger when it arrives.
        screen.getBinding().actionButton.performClick();
        assertTrue(FingerprintReader.press(TestFinger.finger(5)));
        // Waits for the first name alone, then asserts the full name to check that the surname
        // columns are joined after it in order.
        TestFinger.idleUntil(() -> screen.getBinding().titleText.getText().toString().contains("Pedro"));
        String shown = screen.getBinding().titleText.getText().toString();
        assertTrue(shown, shown.contains("Pedro Rojas Soto"));
    }
}
