/*
 * Drives the water-analysis history screen end to end under Robolectric. It signs in, opens the
 * add form, fills a sample code and one lab value, saves, reads the stored row straight from the
 * session's database and checks that the history lists it. The query filters on id_predio 7, the
 * property given at sign-in, so the row is found only if the screen stamps it with the session's
 * property.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua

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
class AnalisisAguaHistorial2Test {
    /**
     * An empty rule, because ActivityScenario launches the activity itself; the rule only finds
     * and drives its Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // A loaded build machine can take more than Espresso's default minute to settle.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun analysingWaterStoresItAndListsIt() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(AnalisisAguaHistorial2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Código de muestra")).performTextReplacement("M-17")
            // The lab-analysis option is picked before the Coliformes totales field is looked up
            // and filled, and the test keeps that order.
            compose.onNodeWithText("Análisis de laboratorio").performScrollTo().performClick()
            compose.onNode(hasSetTextAction() and hasText("Coliformes totales")).performScrollTo().performTextReplacement("3.5")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            // Lets the save and the recomposition finish before the database is queried directly.
            compose.waitForIdle()

            // Exactly one row for property 7 shows the save happened once; the columns are read by
            // their position in the select list.
            db.rawQuery("select codigo_de_muestra, califormes_totales, tipo_de_agua, estado from analisis_de_agua where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("M-17", c.getString(0))
                // Zero tolerance works because 3.5 is exact in binary, so the typed "3.5" must be
                // stored without loss.
                assertEquals(3.5, c.getDouble(1), 0.0)
                assertEquals(1, c.getInt(2))
                assertEquals(1, c.getInt(3))
            }
            // The sample code appearing as text shows the history list was refreshed after the
            // save.
            compose.onNodeWithText("M-17").assertExists()
        }
    }
}
