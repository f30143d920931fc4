/*
 * Drives the Compose irrigation register under Robolectric and checks its results in
 * registro_caseta_riego_uno. The first test shows that saving without hours is refused, then saves
 * a full entry for the farm's only zone. The second test reopens a stored irrigation that runs
 * past midnight and checks that its hours and total litres are recomputed on save. The third test
 * checks that dismissing the time picker sets no hour. createEmptyComposeRule sets no content of
 * its own: ActivityScenario launches the activity and the rule finds that activity's Compose
 * nodes.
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistroRiegoTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // Raises Espresso's master idling timeout to ten minutes, so the Compose waits in these
        // tests do not time out on a slow machine.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun anIrrigationNeedsItsHoursAndIsStoredForTheZone() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // Zone 4 is the only zone on farm 7, so the saved record is expected to carry
        // id_zona_riego 4.
        db.execSQL("INSERT INTO predio_zonas_riego (id_interno, id_predio, descripcion) VALUES (4, 7, 'Zona Alta')")
        ActivityScenario.launch(RegistroRiego::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            // The first save has no hours chosen. It must show "Falta la hora" and store nothing.
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.onNodeWithText("Falta la hora").assertExists()

            compose.onNode(hasText("Hora inicio")).performScrollTo().performClick()
            // Accepting with OK keeps whatever time the picker starts on, so the test only asserts
            // that hora_inicio_riego is not empty.
            compose.onNodeWithText("OK").performClick()
            compose.onNode(hasText("Hora término")).performScrollTo().performClick()
            compose.onNodeWithText("OK").performClick()
            compose.onNode(hasSetTextAction() and hasText("Litros/hora")).performScrollTo().performTextReplacement("1200")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            // The count of 1 also shows that the earlier refused save wrote no row.
            db.rawQuery("select id_zona_riego, litros_hora, hora_inicio_riego, estado from registro_caseta_riego_uno where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals(4, c.getInt(0))
                assertEquals(1200, c.getInt(1))
                assertEquals(false, c.getString(2).isNullOrEmpty())
                assertEquals(0, c.getInt(3))
            }
        }
    }

    @Test
    fun anIrrigationPastMidnightCountsItsHoursIntoTheNextDay() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        db.execSQL("INSERT INTO predio_zonas_riego (id_interno, id_predio, descripcion) VALUES (4, 7, 'Zona Alta')")
        db.execSQL(
            "INSERT INTO registro_caseta_riego_uno (id_predio, fecha, id_zona_riego, hora_inicio_riego, hora_termino_riego, horas_de_riego, litros_hora, estado) " +
                "VALUES (7, '2026-03-07', 4, '22:00', '02:00', '4.0', '100', 0)"
        )
        ActivityScenario.launch(RegistroRiego::class.java).use {
            // The night's irrigation, 22:00 to 02:00, opened and saved again.
            compose.onNodeWithText("2026-03-07").performClick()
            // From 22:00 to midnight is 2 hours, and midnight to 02:00 is 2 more, giving 4.00. A
            // plain end minus start would give 2 − 22 = −20.
            compose.onNodeWithText("Horas de riego: 4.00").assertExists()
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            db.rawQuery("select horas_de_riego, total_litros_consumidos from registro_caseta_riego_uno where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals(4.0, c.getDouble(0), 0.0)
                // The total is hours times litres per hour: 4.0 × 100 = 400.0. The count of 1
                // shows that saving the reopened row updated it instead of adding a second row.
                assertEquals(400.0, c.getDouble(1), 0.0)
            }
        }
    }

    @Test
    fun closingTheTimePickerLeavesTheHourUnset() {
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(RegistroRiego::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasText("Hora inicio")).performScrollTo().performClick()
            compose.onNodeWithText("Cerrar").performClick()
            // "Cerrar" closes the picker without choosing a time, so no "00:00" may appear in its
            // place.
            compose.onNodeWithText("00:00").assertDoesNotExist()
        }
    }
}
