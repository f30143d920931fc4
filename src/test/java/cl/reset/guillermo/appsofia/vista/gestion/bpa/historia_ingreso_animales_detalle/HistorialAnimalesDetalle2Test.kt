/*
 * Adds one animal detail on the Compose detail screen opened for parent intake 3 and checks
 * ingreso_animales_detalle. The row must carry the typed animal type, the parent id, status 1 and
 * the signed-in farm, and it must then appear in the list.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import cl.reset.guillermo.appsofia.TestSession
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistorialAnimalesDetalle2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // A loaded build machine can take more than Espresso's default minute to settle.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun addingADetailStoresItUnderItsParentAndListsIt() {
        // The query below filters on id_predio 7, the farm that this sign-in supplies.
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // Extras as the intake history passes them for an active intake record.
        val intent = Intent(ApplicationProvider.getApplicationContext(), HistorialAnimalesDetalle2::class.java)
            .putExtra("id_parent", 3).putExtra("active", true)
        // id_parent is passed as the Int 3 but is read back from id_padre as the text "3".
        ActivityScenario.launch<HistorialAnimalesDetalle2>(intent).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Tipo de animal")).performTextReplacement("Perro")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            db.rawQuery("select tipo_animal, id_padre, estado from ingreso_animales_detalle where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("Perro", c.getString(0))
                assertEquals("3", c.getString(1))
                // estado is expected to be 1 for a detail added under an intake passed as active.
                assertEquals(1, c.getInt(2))
            }
            // After saving, the list must show the new detail's animal type.
            compose.onNodeWithText("Perro").assertExists()
        }
    }
}
