/*
 * Checks the Compose weed history end to end: from the list it opens the add form, fills only the
 * weed type, saves, and then finds the record both in the monitoreo_maleza_hiervas table and back
 * in the list. Nodes are found by the texts and descriptions the screen shows, and each field and
 * button is scrolled into view before it is used.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.maleza_hierbas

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
class HistorialMalezaHierbas2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // A loaded build machine can take more than Espresso's default minute to settle.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun monitoringWeedsStoresItAndListsIt() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // The only cuartel of campo 7. Nothing picks a site in the form, yet the saved row's sitio
        // is 31, so the form starts on this cuartel.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo) VALUES (31,'Cuartel Norte','7','5')")
        ActivityScenario.launch(HistorialMalezaHierbas2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Tipo de maleza")).performScrollTo().performTextReplacement("Correhuela")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            // Waits for the save and the return to the list to settle before the table is read.
            compose.waitForIdle()

            db.rawQuery("select tipo_maleza, sitio from monitoreo_maleza_hiervas where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("Correhuela", c.getString(0))
                assertEquals(31, c.getInt(1))
            }
            // The new record appears in the list under its weed type.
            compose.onNodeWithText("Correhuela").assertExists()
        }
    }
}
