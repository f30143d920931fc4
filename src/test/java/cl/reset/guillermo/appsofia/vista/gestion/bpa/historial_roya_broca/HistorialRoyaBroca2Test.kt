/*
 * Tests the coffee quality evaluation screen together with the rust and borer count screens it
 * opens. Each test seeds a cuartel and one control_calidad_cafe evaluation and presses an
 * evaluation button. It captures the intent Robolectric records in place of starting the activity,
 * then launches that intent itself. Counts entered on the child screen are stored against the
 * evaluation's fecha_hora. The evaluation's totals and percentages are expected to be recomputed
 * from those counts, including after a count is deleted.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya_broca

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
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_broca.HistorialBroca2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya.HistorialRoya2
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistorialRoyaBroca2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun aRustCountOpenedFromItsEvaluationUpdatesTheEvaluationsPercentage() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo) VALUES (31,'Cuartel Norte','7','5')")
        // The fecha_hora value, trailing space included, is the key the child rows are queried by
        // below, so the queries repeat it character for character.
        db.execSQL("INSERT INTO control_calidad_cafe (id_predio,fecha,id_cuartel,fecha_hora,estado) VALUES (7,'2026-03-02',31,'2026-03-02_10:00:00 ',1)")

        var opened: Intent? = null
        ActivityScenario.launch(HistorialRoyaBroca2::class.java).use {
            // The evaluation is listed under its cuartel's name before its buttons are used.
            compose.onNodeWithText("Cuartel Norte").assertExists()
            compose.onNodeWithText("Evaluación roya").performScrollTo().performClick()
            // Robolectric records the started activity rather than showing it; the intent is kept
            // here so it can be checked and launched after this scenario closes.
            opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        }
        // The target class is checked before the captured intent is reused.
        assertEquals(HistorialRoya2::class.java.name, opened!!.component!!.className)

        // Launching the captured intent passes on any extras the evaluation screen attached to it.
        ActivityScenario.launch<HistorialRoya2>(opened!!).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Hojas rama A")).performScrollTo().performTextReplacement("20")
            compose.onNode(hasSetTextAction() and hasText("Hojas con roya rama A")).performScrollTo().performTextReplacement("4")
            compose.onNode(hasSetTextAction() and hasText("Hojas rama B")).performScrollTo().performTextReplacement("30")
            compose.onNode(hasSetTextAction() and hasText("Hojas con roya rama B")).performScrollTo().performTextReplacement("6")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()
        }
        // One plant is recorded, numbered 1, with branch A's 20 leaves and branch B's 6 rusted
        // leaves in their totals.
        db.rawQuery("select num_planta, total_rama_a, total_roya_b from control_calidad_cafe_roya where fecha_hora = '2026-03-02_10:00:00 '", null).use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            assertEquals(1, c.getInt(0))
            assertEquals(20, c.getInt(1))
            assertEquals(6, c.getInt(2))
        }
        db.rawQuery("select total_hojas, porcentaje_roya from control_calidad_cafe where id_cuartel = 31", null).use { c ->
            c.moveToFirst()
            // Evaluation totals: 20 + 30 = 50 leaves, and (4 + 6) / 50 gives 20 percent rust.
            assertEquals(50, c.getInt(0))
            assertEquals(20, c.getInt(1))
        }
    }

    @Test
    fun deletingABorerCountFromItsEvaluationTakesItOutOfTheEvaluationsTotals() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo) VALUES (31,'Cuartel Norte','7','5')")
        db.execSQL("INSERT INTO control_calidad_cafe (id_predio,fecha,id_cuartel,fecha_hora,estado) VALUES (7,'2026-03-02',31,'2026-03-02_10:00:00 ',1)")

        var opened: Intent? = null
        ActivityScenario.launch(HistorialRoyaBroca2::class.java).use {
            compose.onNodeWithText("Evaluación broca").performScrollTo().performClick()
            opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        }
        assertEquals(HistorialBroca2::class.java.name, opened!!.component!!.className)

        ActivityScenario.launch<HistorialBroca2>(opened!!).use {
            // Two counts are saved in turn: 200 beans with 10 bored, then 100 with 30.
            for ((granos, brocados) in listOf("200" to "10", "100" to "30")) {
                compose.onNodeWithContentDescription("Añadir").performClick()
                compose.onNode(hasSetTextAction() and hasText("Granos")).performScrollTo().performTextReplacement(granos)
                compose.onNode(hasSetTextAction() and hasText("Granos brocados")).performScrollTo().performTextReplacement(brocados)
                compose.onNodeWithText("Guardar").performScrollTo().performClick()
                compose.waitForIdle()
            }
            // The count showing 100 beans is opened and then deleted through the confirmation
            // dialog.
            compose.onNodeWithText("100").performScrollTo().performClick()
            compose.onNodeWithContentDescription("Boton eliminar").performClick()
            compose.onNodeWithText("Confirmar").performClick()
            compose.waitForIdle()
        }
        db.rawQuery("select count(*) from control_calidad_cafe_broca where fecha_hora = '2026-03-02_10:00:00 '", null).use { c ->
            c.moveToFirst()
            // One of the two counts remains for this evaluation.
            assertEquals(1, c.getInt(0))
        }
        db.rawQuery("select total_granos, total_granos_brocados, porcentaje_broca from control_calidad_cafe where id_cuartel = 31", null).use { c ->
            c.moveToFirst()
            // Totals come from the remaining count only: 200 beans, 10 bored and 10 / 200 = 5
            // percent; had the deleted count been kept, they would be 300, 40 and about 13.
            assertEquals(200, c.getInt(0))
            assertEquals(10, c.getInt(1))
            assertEquals(5, c.getInt(2))
        }
    }
}
