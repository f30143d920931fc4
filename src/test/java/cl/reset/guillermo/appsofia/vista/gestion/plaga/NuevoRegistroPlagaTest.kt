/*
 * Checks that the new pest-record form refuses to start a record when no cuartel is chosen. One
 * cuartel is available but never selected. Tapping "Empezar" must show the cuartel-required
 * message and leave registro_plaga_enfermedad empty.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
class NuevoRegistroPlagaTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // Raises Espresso's master idling timeout to ten minutes, so waits for idleness here do
        // not give up early.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun aRecordWithoutCuartelIsRefused() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // A cuartel exists, so the refusal comes from the missing selection rather than from an
        // empty list.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo) VALUES (31,'Cuartel Norte','7','5')")
        // Opened as the pest list's "+" opens it, without extras.
        ActivityScenario.launch(NuevoRegistroPlaga::class.java).use {
            compose.onNodeWithText("Empezar").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Debe seleccionar un cuartel.").assertExists()
            db.rawQuery("select count(*) from registro_plaga_enfermedad", null).use { c ->
                c.moveToFirst()
                // A count of 0 shows the refused attempt stored nothing.
                assertEquals(0, c.getInt(0))
            }
        }
    }
}
