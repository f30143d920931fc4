/*
 * Adds one chlorination measurement on the Compose detail screen opened for a parent record, then
 * checks cloracion_agua_detalle and the list. The parent is identified only by the "fecha_hora"
 * extra, and the stored row must carry that same text as id_padre under the signed-in farm.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle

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
class HistorialCloracionAguaDetalle2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // Raises Espresso's idling timeout to ten minutes, so the Compose waits here do not fail
        // on a slow machine.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun addingAMeasurementStoresItUnderItsParent() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // fecha_hora names the parent record, and padre_estado 1 describes the parent's status.
        val intent = Intent(ApplicationProvider.getApplicationContext(), HistorialCloracionAguaDetalle2::class.java)
            .putExtra("fecha_hora", "2026-12-01 10:00:00").putExtra("padre_estado", 1)
        ActivityScenario.launch<HistorialCloracionAguaDetalle2>(intent).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Punto de muestra")).performTextReplacement("Estanque 2")
            compose.onNode(hasSetTextAction() and hasText("Medición")).performTextReplacement("0.8")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            // Details are filtered by the parent's timestamp text in id_padre, not by a numeric
            // id.
            db.rawQuery("select punto_muestra, medicion, estado from cloracion_agua_detalle where id_padre = '2026-12-01 10:00:00' and id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("Estanque 2", c.getString(0))
                // The typed "0.8" must come back as exactly 0.8.
                assertEquals(0.8, c.getDouble(1), 0.0)
                // A measurement added under a parent passed with padre_estado 1 is expected to
                // store estado 1.
                assertEquals(1, c.getInt(2))
            }
            // After saving, the list must show the new measurement's sample point.
            compose.onNodeWithText("Estanque 2").assertExists()
        }
    }
}
