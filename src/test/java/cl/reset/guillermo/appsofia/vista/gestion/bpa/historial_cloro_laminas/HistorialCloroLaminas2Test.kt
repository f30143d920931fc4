/*
 * Tests the chlorine-sheet history. A sheet saved with only its code gets the seeded cuartel as
 * sitio and is listed, and its Detalle button starts the detail activity. The stored fecha_hora is
 * read back from the database and must equal the extra passed to the detail, so both screens share
 * that key.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas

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
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas_detalle.HistorialCloroLaminasDetalle2
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistorialCloroLaminas2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // Ten minutes instead of Espresso's default, so a busy machine does not fail the idle
        // waits.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun addingASheetStoresItAndItsDetailButtonOpensTheDetail() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // The only cuartel seeded for property 7. sitio is later asserted as 3 without the form
        // ever picking it, so the form takes this one itself.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (3,'Cuartel Norte','7')")
        ActivityScenario.launch(HistorialCloroLaminas2::class.java).use { scenario ->
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Código")).performTextReplacement("L-01")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            // Captured from the stored row, so the detail's extra is compared with what was really
            // saved, whatever clock value it got.
            var fechaHora = ""
            db.rawQuery("select codigo, sitio, frecuencia, estado, fecha_hora from registro_cloro_laminas where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("L-01", c.getString(0))
                assertEquals(3, c.getInt(1))
                // frecuencia is asserted as 0 because the form is saved without touching it.
                assertEquals(0, c.getInt(2))
                assertEquals(1, c.getInt(3))
                fechaHora = c.getString(4)
            }
            compose.onNodeWithText("L-01").assertExists()

            // Clicked only after the row exists, so the button belongs to the sheet just saved.
            compose.onNodeWithText("Detalle").performScrollTo().performClick()
            compose.waitForIdle()
            var started: android.content.Intent? = null
            // Robolectric records started activities instead of running them; this takes the one
            // the Detalle click launched.
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            assertEquals(HistorialCloroLaminasDetalle2::class.java.name, started?.component?.className)
            // The detail receives the parent's fecha_hora text unchanged.
            assertEquals(fechaHora, started?.getStringExtra("fecha_hora"))
        }
    }
}
