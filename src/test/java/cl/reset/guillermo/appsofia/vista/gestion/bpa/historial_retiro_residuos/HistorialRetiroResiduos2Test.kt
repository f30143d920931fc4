/*
 * Covers the waste-removal history screen against retiro_residuos. The first test seeds one
 * cuartel for the signed-in predio and saves a form with a waste type and a quantity. It expects
 * the cuartel's id as the stored site and the cuartel's name in the list. The second saves with no
 * cuartel at all and expects a validation message and no row.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos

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
class HistorialRetiroResiduos2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // A loaded build machine can take more than Espresso's default minute to settle.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun removingWasteStoresItAndListsIt() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // campo '7' matches the predio passed to signIn; as the only cuartel, it is expected to
        // become the site without the test selecting it.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (31,'Cuartel Norte','7')")
        ActivityScenario.launch(HistorialRetiroResiduos2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Tipo de residuo")).performTextReplacement("Envases")
            compose.onNode(hasSetTextAction() and hasText("Cantidad")).performScrollTo().performTextReplacement("4.5")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            db.rawQuery("select sitio, tipo_residuo, cantidad, estado from retiro_residuos where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                // sitio is compared as text and holds the cuartel id rather than its name.
                assertEquals("31", c.getString(0))
                assertEquals("Envases", c.getString(1))
                // A delta of 0.0 requires the typed 4.5 to be stored exactly, which works because
                // 4.5 is exactly representable as a double.
                assertEquals(4.5, c.getDouble(2), 0.0)
                assertEquals(1, c.getInt(3))
            }
            // The list resolves the stored id back to the cuartel's name.
            compose.onNodeWithText("Cuartel Norte").assertExists()
        }
    }

    @Test
    fun withoutACuartelTheFormIsRefused() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(HistorialRetiroResiduos2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            // No cuartel exists in this test, so the save is refused with this message and the
            // count below stays 0.
            compose.onNodeWithText("El cuartel es incorrecto").assertExists()
            db.rawQuery("select count(*) from retiro_residuos", null).use { c ->
                c.moveToFirst()
                assertEquals(0, c.getInt(0))
            }
        }
    }
}
