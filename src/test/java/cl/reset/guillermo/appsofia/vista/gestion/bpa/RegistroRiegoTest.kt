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
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun anIrrigationNeedsItsHoursAndIsStoredForTheZone() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        db.execSQL("INSERT INTO predio_zonas_riego (id_interno, id_predio, descripcion) VALUES (4, 7, 'Zona Alta')")
        ActivityScenario.launch(RegistroRiego::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.onNodeWithText("Falta la hora").assertExists()

            compose.onNode(hasText("Hora inicio")).performScrollTo().performClick()
            compose.onNodeWithText("OK").performClick()
            compose.onNode(hasText("Hora término")).performScrollTo().performClick()
            compose.onNodeWithText("OK").performClick()
            compose.onNode(hasSetTextAction() and hasText("Litros/hora")).performScrollTo().performTextReplacement("1200")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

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
}
