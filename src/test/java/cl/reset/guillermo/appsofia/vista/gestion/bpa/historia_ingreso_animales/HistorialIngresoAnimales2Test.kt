/*
 * Exercises the Compose animal-entry history. One test adds an unsigned entry and checks that
 * ingreso_animales stores its code, its block and an empty signature path, and that the list shows
 * it. The other test seeds a signed entry with a photo path, edits only its code, and checks that
 * the signature and photo paths survive the edit. The signature is a real PNG written with Java's
 * ImageIO, because the edit path is expected to leave an existing file's path as it is.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales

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
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistorialIngresoAnimales2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // A loaded build machine can take more than Espresso's default minute to settle.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun recordingAnAnimalEntryStoresItAndListsIt() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // Block 31 is the only block of farm 7, so the new entry is expected to take sitio "31".
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo) VALUES (31,'Cuartel Norte','7','5')")
        ActivityScenario.launch(HistorialIngresoAnimales2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            // Only the code is typed, so every other field keeps its default.
            compose.onNode(hasSetTextAction() and hasText("Código")).performScrollTo().performTextReplacement("A-1")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            db.rawQuery("select codigo, sitio, firma_revisor from ingreso_animales where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("A-1", c.getString(0))
                // The block id is stored as the text "31".
                assertEquals("31", c.getString(1))
                // Saved without signing: no null path for the upload to split.
                assertEquals("", c.getString(2))
            }
            compose.onNodeWithText("A-1").assertExists()
        }
    }

    @Test
    fun editingAnAnimalEntryKeepsItsSignatureAndPhoto() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo) VALUES (31,'Cuartel Norte','7','5')")
        // The signature file is placed in the app's files dir so that its path is real when stored
        // in firma_revisor.
        val firma = java.io.File(ApplicationProvider.getApplicationContext<android.app.Application>().filesDir, "firma_revisor.png")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", firma)
        // foto1 is only a path string with no file behind it, while firma_revisor is bound as a
        // query argument.
        db.execSQL("INSERT INTO ingreso_animales (sitio,codigo,area,fecha,estado,firma_revisor,foto1,id_predio) VALUES ('31','A-1','Norte','2026-03-02',1,?,'/sdcard/Image/animal1.jpg',7)", arrayOf(firma.path))
        ActivityScenario.launch(HistorialIngresoAnimales2::class.java).use {
            // Tapping the code in the list opens that entry for editing.
            compose.onNodeWithText("A-1").performClick()
            compose.onNode(hasSetTextAction() and hasText("Código")).performScrollTo().performTextReplacement("A-2")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()
        }
        // This reads the table after the scenario has closed. The seeded row was the only one, so
        // the first row is expected to be that row, edited.
        db.rawQuery("select codigo, firma_revisor, foto1 from ingreso_animales", null).use { c ->
            c.moveToFirst()
            assertEquals("A-2", c.getString(0))
            // Both paths must equal the seeded values, since the edit changed only the code.
            assertEquals(firma.path, c.getString(1))
            assertEquals("/sdcard/Image/animal1.jpg", c.getString(2))
        }
    }
}
