/*
 * Adds a signed water-chlorination entry on the Compose history screen and checks the row stored
 * in cloracion_agua. It also checks that the entry appears in the list and that its "Detalle"
 * button starts HistorialCloracionAguaDetalle2. The timestamp stored as fecha_hora is read back
 * from the row and is expected as the extra that links the header to its detail screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.IdlingPolicies
import cl.reset.guillermo.appsofia.TestSession
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle.HistorialCloracionAguaDetalle2
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistorialCloracionAgua2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // Raises Espresso's idling timeout to ten minutes, so the Compose waits here do not fail
        // on a slow machine.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun addingASignedChlorinationStoresItAndItsDetailButtonOpensTheDetail() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // Block 3 is the only block of farm 7, so sitio is expected to be "3".
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (3,'Cuartel Norte','7')")
        ActivityScenario.launch(HistorialCloracionAgua2::class.java).use { scenario ->
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Supervisor")).performTextReplacement("Ana Soto")
            // Opening the signature pad adds a second "Guardar" node. onLast picks the later node
            // in the tree, which saves the signature.
            compose.onNodeWithText("Firmar...").performScrollTo().performClick()
            compose.onAllNodesWithText("Guardar").onLast().performClick()
            // onNodeWithText needs a single match, so this click also shows that the pad has
            // closed and only the form's "Guardar" is left.
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            var fechaHora = ""
            db.rawQuery("select supervisor, sitio, frecuencia, estado, fecha_hora, firma from cloracion_agua where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("Ana Soto", c.getString(0))
                assertEquals("3", c.getString(1))
                // frecuencia was not set, so it is expected at 0, and estado at 1.
                assertEquals(0, c.getInt(2))
                assertEquals(1, c.getInt(3))
                fechaHora = c.getString(4)
                // firma holds a path, and a file must exist at that path.
                assertTrue(java.io.File(c.getString(5)).exists())
            }
            compose.onNodeWithText("Ana Soto").assertExists()

            compose.onNodeWithText("Detalle").performScrollTo().performClick()
            compose.waitForIdle()
            var started: android.content.Intent? = null
            // nextStartedActivity is read inside onActivity so that it runs on the activity's
            // thread.
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            assertEquals(HistorialCloracionAguaDetalle2::class.java.name, started?.component?.className)
            // The detail screen receives the parent's fecha_hora text as its key.
            assertEquals(fechaHora, started?.getStringExtra("fecha_hora"))
        }
    }
}
