/*
 * Tests the chlorine-sheet detail screen, opened for a parent given by fecha_hora and a
 * padre_estado of 1. A row without a signature is refused. The same row saved after signing is
 * stored with its litres and the path of a signature file that exists on disk. The database count
 * is checked between the two saves, so the refusal cannot be hidden by the later insert.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas_detalle

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import cl.reset.guillermo.appsofia.TestSession
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistorialCloroLaminasDetalle2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun aRowWithoutSignatureIsRefusedAndASignedOneIsStored() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // Launched directly with a fecha_hora and a padre_estado of 1. No parent row is inserted,
        // so the detail saves without one.
        val intent = Intent(ApplicationProvider.getApplicationContext(), HistorialCloroLaminasDetalle2::class.java)
            .putExtra("fecha_hora", "2026-12-01_10:00:00").putExtra("padre_estado", 1)
        ActivityScenario.launch<HistorialCloroLaminasDetalle2>(intent).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Litros de agua")).performTextReplacement("250")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            // Zero rows after the first Guardar shows that a missing signature blocks the save
            // rather than storing an empty firma.
            db.rawQuery("select count(*) from registro_cloro_laminas_detalle", null).use { c ->
                c.moveToFirst()
                assertEquals(0, c.getInt(0))
            }

            // The signature's tap area opens the pad; its Guardar (the newest dialog's) keeps the file.
            compose.onNodeWithText("Firmar...").performScrollTo().performClick()
            compose.onAllNodesWithText("Guardar").onLast().performClick()
            // With the pad's dialog gone, only one Guardar is left, so the single-node finder no
            // longer fails on duplicates.
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()
            db.rawQuery("select litros_agua, firma from registro_cloro_laminas_detalle", null).use { c ->
                assertTrue(c.moveToFirst())
                assertEquals(250.0, c.getDouble(0), 0.0)
                // firma holds a file path, and that file must exist, so the pad's save wrote it to
                // disk before the row was inserted.
                assertTrue(java.io.File(c.getString(1)).exists())
            }
        }
    }
}
