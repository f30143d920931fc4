package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_visita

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
class HistorialVisita2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun aVisitIsStoredPendingAndEnteredFromItsButton() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(HistorialVisita2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.onNodeWithText("Nombre vacío o incorrecto").assertExists()
            compose.onNode(hasSetTextAction() and hasText("Nombre visita")).performScrollTo().performTextReplacement("Inspector SAG")
            compose.onNode(hasSetTextAction() and hasText("Procedencia")).performScrollTo().performTextReplacement("Rancagua")
            compose.onNode(hasSetTextAction() and hasText("Objetivo")).performScrollTo().performTextReplacement("Auditoría")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            db.rawQuery("select nombre, procedencia, objetivo, estado_visita, estado from visita", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("Inspector SAG", c.getString(0))
                assertEquals("Rancagua", c.getString(1))
                assertEquals("Auditoría", c.getString(2))
                assertEquals(1, c.getInt(3))
                assertEquals(1, c.getInt(4))
            }
            compose.onNodeWithText("Ingresar").performScrollTo().performClick()
            compose.waitForIdle()
            db.rawQuery("select estado_visita, fecha_termino from visita", null).use { c ->
                c.moveToFirst()
                assertEquals(0, c.getInt(0))
                assertEquals(false, c.getString(1).isNullOrEmpty())
            }
            // Entered visits leave the pending list and show under the history filter.
            compose.onNodeWithText("Inspector SAG").assertDoesNotExist()
            compose.onNodeWithText("Filtrar").performClick()
            compose.onNodeWithText("Historial").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Inspector SAG").assertExists()
        }
    }
}
