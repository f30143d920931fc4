/*
 * Checks that a jornada count of 1.5, bound to a text field and set through JornadasInputFactory,
 * still reads back as 1.5 while the default locale writes decimals with a comma.
 */
package factory.history;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.TestSession;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JornadasInputFactoryTest {
    @Test
    public void aStoredHalfJornadaIsKeptOnADeviceWithDecimalComma() {
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        Locale before = Locale.getDefault();
        // Under es-CL, Java formats 1.5 as "1,5", so the value must survive that form.
        Locale.setDefault(new Locale("es", "CL"));
        try {
            JornadasInputFactory factory = new JornadasInputFactory();
            factory.bind(new EditText(ApplicationProvider.getApplicationContext()), null, null);
            factory.setData(1.5, 12.0);
            assertEquals(1.5, factory.getJornadas(), 0.001);
        } finally {
            // Restored in finally so a failed assertion does not leave the comma locale for later
            // tests in the same JVM.
            Locale.setDefault(before);
        }
    }
}
