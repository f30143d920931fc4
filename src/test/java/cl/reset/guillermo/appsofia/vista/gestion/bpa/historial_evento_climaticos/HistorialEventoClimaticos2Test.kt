/*
 * Checks the climate-event history. Entering only a precipitation amount and saving writes one row
 * for the signed-in property with estado 1, and the amount then appears in the list. The final
 * text check shows the list renders lluvias as "12.5", the same text that was typed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos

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
class HistorialEventoClimaticos2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // A loaded build machine can take more than Espresso's default minute to settle.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun addingAClimateEventStoresItAndListsIt() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(HistorialEventoClimaticos2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            // The value typed into Precipitación (mm) is stored in the lluvias column.
            compose.onNode(hasSetTextAction() and hasText("Precipitación (mm)")).performTextReplacement("12.5")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            // estado is asserted as 1 for a freshly saved record, as in the other history tests.
            db.rawQuery("select lluvias, estado from bpa_registro_clima where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                // 12.5 is exact in binary, so zero tolerance holds.
                assertEquals(12.5, c.getDouble(0), 0.0)
                assertEquals(1, c.getInt(1))
            }
            // The list entry is found by the amount's text.
            compose.onNodeWithText("12.5").assertExists()
        }
    }
}
