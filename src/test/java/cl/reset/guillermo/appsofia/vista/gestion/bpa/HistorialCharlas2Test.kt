/*
 * A Compose UI test under Robolectric launches the talk history with no extras and adds a talk
 * with only the instructor filled in. It then checks the single stored charlas_otros row, with
 * estado 2, a non-empty hora_inicio and a new id_charla, and the intent the screen starts right
 * after the save.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistorialCharlas2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun aNewTalkIsStoredAndOpensItsAttendance() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(HistorialCharlas2::class.java).use { scenario ->
            compose.onNodeWithContentDescription("Añadir").performClick()
            // Matching on a set-text action together with the text "Instructor" picks the editable
            // field labelled that way.
            compose.onNode(hasSetTextAction() and hasText("Instructor")).performTextReplacement("Pedro Rojas")
            // performScrollTo brings Guardar into the visible part of the form before the click.
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            // Waits for the save to settle before the table is queried.
            compose.waitForIdle()

            // Holds the generated id_charla so the started intent's id can be compared with it.
            var id = 0
            db.rawQuery("select instructor, estado, hora_inicio, id_charla from charlas_otros", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("Pedro Rojas", c.getString(0))
                assertEquals(2, c.getInt(1))
                assertTrue(c.getString(2).isNotEmpty())
                id = c.getInt(3)
            }
            // The stored talk (estado 2) is opened at once in its attendance screen.
            var started: android.content.Intent? = null
            // onActivity runs on the main thread with the live activity, and nextStartedActivity
            // hands back the intent the save produced.
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            assertEquals(CharlaSeguridadTrabajador2::class.java.name, started?.component?.className)
            // The default of -1 makes a missing id_charla extra fail the comparison.
            assertEquals(id, started?.getIntExtra("id_charla", -1))
            assertEquals("Pedro Rojas", started?.getStringExtra("instructor"))
        }
    }
}
