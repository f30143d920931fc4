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

            db.rawQuery("select detector, descripcion, fuente, tipo, usuario, estado, fecha_deteccion from reclamo where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("Juan Pérez", c.getString(0))
                assertEquals("Fruta golpeada", c.getString(1))
                assertEquals(1, c.getInt(2))
                assertEquals(1, c.getInt(3))
                assertEquals("ana", c.getString(4))
                assertEquals(1, c.getInt(5))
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
}
