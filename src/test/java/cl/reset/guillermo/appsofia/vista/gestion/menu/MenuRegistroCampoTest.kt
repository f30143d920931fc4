/*
 * Checks under Robolectric that the field-records hub shows its title and that tapping its
 * pest-and-disease entry starts ListaRegistroPlaga. The test signs in, then builds the hub with
 * the same session extras that MenuBPA2 passes. The Compose rule only finds and clicks nodes. The
 * started intent is read from the hub activity's shadow.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import cl.reset.guillermo.appsofia.TestSession
import cl.reset.guillermo.appsofia.vista.gestion.plaga.ListaRegistroPlaga
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuRegistroCampoTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // Raises Espresso's master idling timeout to ten minutes, so waits for idleness in these
        // tests do not give up early.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun pestEntryOpensThePestRegistry() {
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // Opened as MenuBPA2 opens it.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MenuRegistroCampo::class.java)
            .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "1")
        // Each entry replaces the hub's own intent (setIntent), so the screen is driven directly
        // rather than through an ActivityScenario that tracks it by its intent.
        val controller = Robolectric.buildActivity(MenuRegistroCampo::class.java, intent).setup()
        compose.onNodeWithText("Registro de campo").assertExists()
        compose.onNodeWithText("Control de plagas y enfermedades").performClick()
        // Lets the click's effects run before the started intent is read from the shadow.
        compose.waitForIdle()
        val started = shadowOf(controller.get()).nextStartedActivity
        // The null-safe chain turns a missing start into a mismatch against null rather than a
        // NullPointerException.
        assertEquals(ListaRegistroPlaga::class.java.name, started?.component?.className)
        // The Compose rule does not own this controller, so the activity is taken through pause,
        // stop and destroy here.
        controller.pause().stop().destroy()
    }
}
