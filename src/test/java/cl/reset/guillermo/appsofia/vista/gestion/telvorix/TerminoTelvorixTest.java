package cl.reset.guillermo.appsofia.vista.gestion.telvorix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cl.reset.guillermo.appsofia.TestSession;

/** Crew reception at the yard (NFC entry): the scale's reading is shown with the user's scale settings. */
@RunWith(RobolectricTestRunner.class)
public class TerminoTelvorixTest {

    @Test
    public void theScaleReadingFollowsTheUsersDecimals() {
        TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1)
                .execSQL("UPDATE login SET balanza=0, decimal=0, inverso=0 WHERE user='ana'");
        Shadows.shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TerminoTelvorix.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1");
        TerminoTelvorix screen = Robolectric.buildActivity(TerminoTelvorix.class, intent).setup().get();

        // The first line finds the weight's field; the next one is shown, with no decimals.
        screen.messageHandler.handleMessage(Message.obtain(null, 0, "12.37"));
        screen.messageHandler.handleMessage(Message.obtain(null, 0, "12.37"));

        assertEquals("12", screen.kgInput.getText().toString());
    }
}
