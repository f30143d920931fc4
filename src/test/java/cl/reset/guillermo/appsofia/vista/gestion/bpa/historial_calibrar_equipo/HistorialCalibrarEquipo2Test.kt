/*
 * Verifies the equipment-calibration history: one typed reference is enough to save a record. The
 * record must then be stored once under the signed-in property and listed by that reference. The
 * test goes UI, then database, then UI, so the final check also shows the list is refreshed after
 * the save.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_equipo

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
class HistorialCalibrarEquipo2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // A loaded build machine can take more than Espresso's default minute to settle.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun calibratingEquipmentStoresItAndListsIt() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(HistorialCalibrarEquipo2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            // Only the reference is filled; every other field stays as the form starts, so the
            // save must accept those defaults.
            compose.onNode(hasSetTextAction() and hasText("Referencia")).performScrollTo().performTextReplacement("Balanza 3")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            // Filtering on id_predio 7 ties the row to the property the session signed in to.
            db.rawQuery("select referencia from calibrar_equipo_medicion where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("Balanza 3", c.getString(0))
            }
            // Listed by the reference text, the same value just read from the database.
            compose.onNodeWithText("Balanza 3").assertExists()
        }
    }
}
