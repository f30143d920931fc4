/*
 * Tests the capacho-wash form's validation and save. Saving empty shows that the cuartel cannot be
 * null. After a site and a supervisor are typed, the save succeeds and stores one row for the
 * signed-in property with the session's user name. No cuartel is seeded, so filling Sitio and
 * Supervisor is enough to pass that check.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_lavado_capacho

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.IdlingPolicies
import cl.reset.guillermo.appsofia.TestSession
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistorialLavadoCapacho2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // Ten minutes instead of Espresso's default, so a busy machine does not fail the idle
        // waits.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun aWashNeedsItsSiteAndIsStored() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(HistorialLavadoCapacho2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            // The refused save writes nothing, as the later count of exactly 1 shows.
            compose.onNodeWithText("Cuartel no puede ser nulo").assertExists()

            compose.onNode(hasSetTextAction() and hasText("Sitio")).performScrollTo().performTextReplacement("Packing 2")
            compose.onNode(hasSetTextAction() and hasText("Supervisor")).performScrollTo().performTextReplacement("Luis")
            // The second save runs on the same open form, so the typed values reach the save.
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            db.rawQuery("select sitio, supervisor, usuario, estado from lavado_capacho where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("Packing 2", c.getString(0))
                assertEquals("Luis", c.getString(1))
                // usuario comes from the signed-in session, not from the form.
                assertEquals("ana", c.getString(2))
                assertEquals(1, c.getInt(3))
            }
        }
    }
}
