/*
 * Exercises the claims history screen and reads every result straight from the reclamo table. The
 * first test creates a claim from the blank form and then edits it. It checks the typed values and
 * the values the form stores without being typed: source, type, user, state and detection date.
 * The second seeds a row whose source, type, concept, identification and photo differ from what a
 * new form produces. It then checks that editing one field leaves those columns unchanged.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos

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
class ReclamosHistorial2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun aClaimTypedIntoTheFormIsStoredAndListed() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(ReclamosHistorial2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Detector")).performScrollTo().performTextReplacement("Juan Pérez")
            compose.onNode(hasSetTextAction() and hasText("Descripción")).performScrollTo().performTextReplacement("Fruta golpeada")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            // fuente, tipo and estado are not typed in this test, so the 1s asserted below come
            // from the form itself; usuario is expected to match the user name passed to signIn.
            db.rawQuery("select detector, descripcion, fuente, tipo, usuario, estado, fecha_deteccion from reclamo where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("Juan Pérez", c.getString(0))
                assertEquals("Fruta golpeada", c.getString(1))
                assertEquals(1, c.getInt(2))
                assertEquals(1, c.getInt(3))
                assertEquals("ana", c.getString(4))
                assertEquals(1, c.getInt(5))
                // The detection date is not typed, so only its presence is checked rather than a
                // fixed value.
                assertEquals(false, c.getString(6).isNullOrEmpty())
            }
            compose.onNodeWithText("Juan Pérez").assertExists()

            // Editing keeps the stored source and type and changes what was retyped.
            compose.onNodeWithText("Juan Pérez").performClick()
            compose.onNode(hasSetTextAction() and hasText("Detector")).performScrollTo().performTextReplacement("Ana Soto")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()
            db.rawQuery("select detector, fuente, tipo, concepto_evaluacion from reclamo where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("Ana Soto", c.getString(0))
                assertEquals(1, c.getInt(1))
                assertEquals(1, c.getInt(2))
                assertEquals(1, c.getInt(3))
            }
        }
    }

    @Test
    fun editingAClaimKeepsItsStoredSourceTypeAndPhoto() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // The seeded fuente 3, tipo 2 and concepto_evaluacion 2 differ from the 1s a new form
        // stores, so the asserts below can tell kept values from form values.
        db.execSQL("INSERT INTO reclamo (fuente,detector,fecha_deteccion,descripcion,tipo,concepto_evaluacion,identificacion,foto1,id_predio,usuario,estado) VALUES (3,'Juan Pérez','2026-03-02','Fruta golpeada',2,2,'Lote 12','/sdcard/Image/reclamo1.jpg',7,'ana',1)")
        ActivityScenario.launch(ReclamosHistorial2::class.java).use {
            compose.onNodeWithText("Juan Pérez").performClick()
            compose.onNode(hasSetTextAction() and hasText("Detector")).performScrollTo().performTextReplacement("Ana Soto")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()
        }
        // The query runs after the scenario has closed, so it sees what the activity committed
        // before finishing.
        db.rawQuery("select detector, fuente, tipo, concepto_evaluacion, identificacion, foto1 from reclamo where id_predio = 7", null).use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            assertEquals("Ana Soto", c.getString(0))
            // 3 and 2 rather than 1 show the edit wrote back the seeded source, type and concept.
            assertEquals(3, c.getInt(1))
            assertEquals(2, c.getInt(2))
            assertEquals(2, c.getInt(3))
            assertEquals("Lote 12", c.getString(4))
            assertEquals("/sdcard/Image/reclamo1.jpg", c.getString(5))
        }
    }
}
