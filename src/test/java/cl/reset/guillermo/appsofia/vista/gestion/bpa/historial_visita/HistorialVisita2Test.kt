/*
 * Tests the visits history screen against the visita table by creating a visit, marking it
 * entered, editing one and typing a date. The first test checks that saving an empty form shows a
 * name error and that the new visit is stored pending. It then checks that the Ingresar button
 * gives the visit an end date and moves it from the pending list to the history filter. The edit
 * test seeds a visit whose signature is a real PNG file. It checks that the start hour and
 * signature path survive a save.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_visita

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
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
            // An empty name is refused; the same form is then completed and saved again.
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
                // estado_visita starts at 1; the Ingresar press below is expected to turn it into
                // 0.
                assertEquals(1, c.getInt(3))
                assertEquals(1, c.getInt(4))
            }
            compose.onNodeWithText("Ingresar").performScrollTo().performClick()
            compose.waitForIdle()
            db.rawQuery("select estado_visita, fecha_termino from visita", null).use { c ->
                c.moveToFirst()
                assertEquals(0, c.getInt(0))
                // The end date is written by the Ingresar action and only checked for presence.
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

    @Test
    fun editingAVisitKeepsItsStartTimeAndSignature() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // The signature file sits in the test application's files directory, so the stored path
        // points at a real file.
        val firma = java.io.File(ApplicationProvider.getApplicationContext<android.app.Application>().filesDir, "firma_visita.png")
        // javax.imageio runs on the JVM under Robolectric; a blank 40 by 20 RGB image is enough to
        // make a valid PNG.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", firma)
        // The path is bound as a query argument, and estado_visita 1 keeps the visit in the
        // pending list where the test finds it by name.
        db.execSQL("INSERT INTO visita (fecha_inicio,hora_inicio,nombre,procedencia,objetivo,patente,comentario,firma,estado_visita,estado) VALUES ('2026-03-02','08:30','Inspector SAG','Rancagua','Auditoría','AB1234','Sin novedad',?,1,1)", arrayOf(firma.path))
        ActivityScenario.launch(HistorialVisita2::class.java).use {
            compose.onNodeWithText("Inspector SAG").performClick()
            compose.onNode(hasSetTextAction() and hasText("Objetivo")).performScrollTo().performTextReplacement("Control de plagas")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()
        }
        db.rawQuery("select objetivo, hora_inicio, firma from visita", null).use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            assertEquals("Control de plagas", c.getString(0))
            // The hour was seeded and never typed, so equality shows the edit carried it over.
            assertEquals("08:30", c.getString(1))
            assertEquals(firma.path, c.getString(2))
        }
    }

    @Test
    fun aTypedDateIsKeptWhenThePickerIsClosedWithoutChoosing() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(HistorialVisita2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            // The date is typed into the field, then the picker is opened and closed with OK
            // without choosing, so the typed value must survive.
            compose.onNode(hasSetTextAction() and hasText("Fecha")).performScrollTo().performTextReplacement("2026-03-05")
            compose.onAllNodesWithContentDescription("date")[0].performScrollTo().performClick()
            compose.onNodeWithText("OK").performClick()
            compose.onNode(hasSetTextAction() and hasText("Nombre visita")).performScrollTo().performTextReplacement("Inspector SAG")
            compose.onNode(hasSetTextAction() and hasText("Procedencia")).performScrollTo().performTextReplacement("Rancagua")
            compose.onNode(hasSetTextAction() and hasText("Objetivo")).performScrollTo().performTextReplacement("Auditoría")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()
        }
        db.rawQuery("select fecha_inicio from visita", null).use { c ->
            c.moveToFirst()
            // The stored start date equals the typed text.
            assertEquals("2026-03-05", c.getString(0))
        }
    }
}
