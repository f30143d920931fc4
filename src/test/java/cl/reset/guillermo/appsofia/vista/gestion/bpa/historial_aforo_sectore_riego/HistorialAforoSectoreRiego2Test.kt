/*
 * Adds an irrigation-sector gauging on the Compose history screen. It checks that
 * aforos_sector_riego stores the typed sector and litres per minute under farm 7, and that the new
 * sector appears in the list.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_aforo_sectore_riego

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
class HistorialAforoSectoreRiego2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // A loaded build machine can take more than Espresso's default minute to settle.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun gaugingASectorStoresItAndListsIt() {
        // No rows are seeded, because the sector is typed as free text rather than picked from a
        // table.
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(HistorialAforoSectoreRiego2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Sector")).performTextReplacement("S-4")
            // The litres field is below the sector field, so it is scrolled into view before its
            // text is replaced.
            compose.onNode(hasSetTextAction() and hasText("Litros por minuto")).performScrollTo().performTextReplacement("30.5")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            db.rawQuery("select sector, lts_min from aforos_sector_riego where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("S-4", c.getString(0))
                // The typed "30.5" must be stored as exactly 30.5.
                assertEquals(30.5, c.getDouble(1), 0.0)
            }
            // After saving, the list must show the new sector.
            compose.onNodeWithText("S-4").assertExists()
        }
    }
}
