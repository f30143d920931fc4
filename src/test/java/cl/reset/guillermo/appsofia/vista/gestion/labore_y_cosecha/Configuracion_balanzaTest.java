/*
 * Launches the scale settings screen for a result, picks one model and one baud rate, presses its
 * save button and checks the extras it hands back.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.test.core.app.ActivityScenario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** The scale picker returns the chosen model and baud rate (as its index) to the screen that opened it. */
@RunWith(RobolectricTestRunner.class)
public class Configuracion_balanzaTest {

    @Test
    public void returnsTheChosenModelAndBaudRate() {
        TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // Launching for a result lets the scenario capture the result code and intent the screen
        // sets. Try-with-resources closes the scenario after the checks.
        try (ActivityScenario<Configuracion_balanza> scenario = ActivityScenario.launchActivityForResult(Configuracion_balanza.class)) {
            scenario.onActivity(screen -> {
                screen.findViewById(R.id.radioButtonHFLE).performClick();
                // The save button is not looked up by an id here. It is the third child of the
                // model group's parent, so moving views within that parent breaks the lookup.
                screen.findViewById(R.id.radioButton9600).performClick();
                // Guardar, below the two groups
                ((ViewGroup) screen.findViewById(R.id.rgModel).getParent()).getChildAt(2).performClick();
            });
            assertEquals(Activity.RESULT_OK, scenario.getResult().getResultCode());
            Intent data = scenario.getResult().getResultData();
            assertEquals("balanza", data.getStringExtra("valor1"));
            assertEquals("2", data.getStringExtra("valor2"));
            assertEquals("8", data.getStringExtra("valor3"));
        }
    }
}
