package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
class Consumos2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun aLightReadingIsStoredAndListed() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // Opened as the control-records hub opens its light entry.
        val intent = Intent(ApplicationProvider.getApplicationContext(), Consumos2::class.java).putExtra("tipo", 1)
        ActivityScenario.launch<Consumos2>(intent).use {
            compose.onNodeWithText("No hay consumos de luz registrados").assertExists()
            compose.onNode(hasClickAction()).performClick()
            compose.onNode(hasSetTextAction() and hasText("Consumo")).performTextReplacement("250.5")
            compose.onNode(hasSetTextAction() and hasText("Numero medidor")).performTextReplacement("M-77")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            db.rawQuery("select cantidad, tipo, numero_medidor, usuario, id_predio from consumos", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals(250.5, c.getDouble(0), 0.001)
                assertEquals(1, c.getInt(1))
                assertEquals("M-77", c.getString(2))
                assertEquals("ana", c.getString(3))
                assertEquals(7, c.getInt(4))
            }
            compose.onNodeWithText("250.5").assertExists()
        }
    }
}
