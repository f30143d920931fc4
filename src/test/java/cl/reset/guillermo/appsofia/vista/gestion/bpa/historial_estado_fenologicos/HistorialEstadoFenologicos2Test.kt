/*
 * Covers the phenological-state history in two tests. With a crop, a cuartel and a state seeded,
 * picking them in that order in the add form stores one row. Saving with no cuartel shows an error
 * and stores nothing. The crop pick comes first because the cuartel and state lists depend on it,
 * and the stored row holds ids from the seeds, which the assertions map column by column.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_estado_fenologicos

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
class HistorialEstadoFenologicos2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // A loaded build machine can take more than Espresso's default minute to settle.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun phenologicalStateOfACuartelIsStoredAndListed() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // Crop 5 in campo '7' with estado 1 is the crop offered for the signed-in property.
        db.execSQL("INSERT INTO cultivos (id_cultivo,campo,cultivo,estado) VALUES ('5','7','Cerezo',1)")
        // The cuartel carries cultivo '5' and variedad '2', and the stored row later shows these
        // ids, not names.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad) VALUES (31,'Cuartel Norte','7','5','2')")
        // State 4 belongs to crop 5, so it is offered once Cerezo is picked.
        db.execSQL("INSERT INTO estado_fenologico (id_fenologico,id_cultivo,estado) VALUES (4,5,'Floración')")
        ActivityScenario.launch(HistorialEstadoFenologicos2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            // The crop fills the cuartel and phenological-state lists.
            compose.onNode(hasText("Cultivo") and hasClickAction()).performScrollTo().performClick()
            compose.onNodeWithText("Cerezo").performClick()
            compose.onNode(hasText("Cuartel / lote") and hasClickAction()).performScrollTo().performClick()
            compose.onNodeWithText("Cuartel Norte").performClick()
            compose.onNode(hasText("Estado fenológico") and hasClickAction()).performScrollTo().performClick()
            compose.onNodeWithText("Floración").performClick()
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            // Column names do not match their content. variedad gets the crop id 5, id_potrero
            // gets the cuartel id 31, variedad_real gets the cuartel's variedad 2 and
            // estado_fenologico gets the state id 4.
            db.rawQuery("select variedad, id_potrero, variedad_real, estado_fenologico from estado_fenologicos where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals(5, c.getInt(0))
                assertEquals(31, c.getInt(1))
                assertEquals(2, c.getInt(2))
                assertEquals(4, c.getInt(3))
            }
            // The saved state is listed in the history.
            compose.onNodeWithText("Floración").assertExists()
        }
    }

    @Test
    fun aStateWithoutCuartelIsRefused() {
        // Nothing is seeded, so the form has no cuartel and the save must be refused.
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(HistorialEstadoFenologicos2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()
            // The refusal is shown as this message on screen.
            compose.onNodeWithText("El cuartel es incorrecto").assertExists()
            // The whole table is counted, not just property 7, so no row was written anywhere.
            db.rawQuery("select count(*) from estado_fenologicos", null).use { c ->
                c.moveToFirst()
                assertEquals(0, c.getInt(0))
            }
        }
    }
}
