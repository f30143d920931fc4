/*
 * Checks that saving a sprayer calibration from its history screen writes one row for the
 * signed-in property and shows it in the list. A cuartel is seeded first. Only a discharge value
 * and an operator are typed, so the asserted lote, equipo and estado_boquilla values are ones the
 * screen supplies without input.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion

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
class CalibrarAspercionHistorial2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // A loaded build machine can take more than Espresso's default minute to settle.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun calibratingASprayerStoresItAndListsIt() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // Seeded in campo '7', the signed-in property. No cuartel is picked in the form, yet lote
        // is later asserted as "31", so this seed is the one taken by default.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (31,'Cuartel Norte','7')")
        ActivityScenario.launch(CalibrarAspercionHistorial2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Descarga toma 1")).performScrollTo().performTextReplacement("2.5")
            compose.onNode(hasSetTextAction() and hasText("Operario")).performScrollTo().performTextReplacement("Luis")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            db.rawQuery("select lote, descarga_toma_1, operario, equipo, estado_boquilla from calibrar_aspercion where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                // lote holds the cuartel id as text, not its name.
                assertEquals("31", c.getString(0))
                assertEquals(2.5, c.getDouble(1), 0.0)
                assertEquals("Luis", c.getString(2))
                // equipo and estado_boquilla come back as 1 although neither was touched in the
                // form.
                assertEquals(1, c.getInt(3))
                assertEquals(1, c.getInt(4))
            }
            // The list shows the cuartel's name, while the stored row holds only its id in lote.
            compose.onNodeWithText("Cuartel Norte").assertExists()
        }
    }
}
