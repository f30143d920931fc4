/*
 * Drives the pest-by-zone history screen through Compose semantics under Robolectric and checks
 * the rows it writes to plaga_zona_postcosecha. Each test signs in through TestSession, which
 * returns the database the activity writes to. It then launches the activity, opens a blank form
 * with the add button, fills fields found by their label text and saves. The first test checks the
 * stored reviewer and that the list shows it. The second answers a speech-recognition request
 * through the shadow activity and checks that the dictated words are appended to text already
 * typed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_plaga_zona_postcosecha

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.IdlingPolicies
import cl.reset.guillermo.appsofia.TestSession
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlagaZonaPostcosechaHistorial2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // A loaded build machine can take more than Espresso's default minute to settle.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun recordingPestsByZoneStoresItAndListsIt() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(PlagaZonaPostcosechaHistorial2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            // hasText matches the field by its label and hasSetTextAction narrows the match to the
            // editable node; performScrollTo brings it into view in the scrolling form before its
            // text is replaced.
            compose.onNode(hasSetTextAction() and hasText("Revisa")).performScrollTo().performTextReplacement("Pedro")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            // waitForIdle lets the save and the list refresh finish before the database is read
            // directly.
            compose.waitForIdle()

            db.rawQuery("select revisa from plaga_zona_postcosecha where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("Pedro", c.getString(0))
            }
            compose.onNodeWithText("Pedro").assertExists()
        }
    }

    @Test
    fun dictatedTextIsAddedToWhatWasTyped() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(PlagaZonaPostcosechaHistorial2::class.java).use { scenario ->
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Observación general")).performScrollTo().performTextReplacement("Hojas")
            // Index 4 picks the fifth microphone button in semantics order, which is expected to
            // be the general observation field stored in justificacion_5.
            compose.onAllNodesWithContentDescription("Microfono")[4].performScrollTo().performClick()
            scenario.onActivity {
                // Robolectric records the recognizer launch instead of running it, so the recorded
                // request is answered here with one transcript in EXTRA_RESULTS.
                val request = shadowOf(it).nextStartedActivityForResult.intent
                val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("con manchas"))
                shadowOf(it).receiveResult(request, Activity.RESULT_OK, result)
            }
            compose.onNode(hasSetTextAction() and hasText("Revisa")).performScrollTo().performTextReplacement("Pedro")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            db.rawQuery("select justificacion_5 from plaga_zona_postcosecha where id_predio = 7", null).use { c ->
                c.moveToFirst()
                // Typed Hojas plus dictated con manchas, joined by one space, shows that dictation
                // appends to the field rather than replacing it.
                assertEquals("Hojas con manchas", c.getString(0))
            }
        }
    }
}
