/*
 * Checks the cleaning and washing log screen against the registro_limpieza_lavado table. Both
 * tests seed one item into bpa_registro_limpieza_item, and its id_interno 6 is later expected in
 * the record's instalacion column. The first test creates a record from the blank form. The second
 * opens a seeded record and changes one field. Together they check that a new record gets an
 * installation, state and hour without any of these being typed, and that an edit keeps the stored
 * hour, photo and installation.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_registro_limpieza_lavado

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
class HistorialRegistroLimpiezaLavado2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun aCleaningOfAnInstallationIsStored() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // This is the only item seeded, and the new record is expected to reference its id_interno
        // 6 without the test picking it.
        db.execSQL("INSERT INTO bpa_registro_limpieza_item (id_interno, descripcion, origen_registro) VALUES (6, 'Baño packing', 1)")
        ActivityScenario.launch(HistorialRegistroLimpiezaLavado2::class.java).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Identificación baño")).performScrollTo().performTextReplacement("B-2")
            compose.onNode(hasSetTextAction() and hasText("Método de limpieza")).performScrollTo().performTextReplacement("Cloro")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            // instalacion, estado and hora are never typed here, so their values come from the
            // form.
            db.rawQuery("select identificacion_bano, metodo_limpieza, instalacion, estado, hora from registro_limpieza_lavado where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("B-2", c.getString(0))
                assertEquals("Cloro", c.getString(1))
                assertEquals(6, c.getInt(2))
                assertEquals(1, c.getInt(3))
                // The hour is not typed, so only its presence is checked.
                assertEquals(false, c.getString(4).isNullOrEmpty())
            }
            // The list is expected to show the record by its bathroom identification.
            compose.onNodeWithText("B-2").assertExists()
        }
    }

    @Test
    fun editingACleaningKeepsItsHourAndPhoto() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        db.execSQL("INSERT INTO bpa_registro_limpieza_item (id_interno, descripcion, origen_registro) VALUES (6, 'Baño packing', 1)")
        // The test never touches the seeded hour and photo path, so the asserts after saving check
        // that the update carries them over.
        db.execSQL("INSERT INTO registro_limpieza_lavado (id_predio,fecha_revision,hora,identificacion_bano,estacion_lavado,limpio_sucio,metodo_limpieza,foto1,instalacion,estado) VALUES (7,'2026-03-02','08:15','B-2','0','1','Cloro','/sdcard/Image/bano1.jpg',6,1)")
        ActivityScenario.launch(HistorialRegistroLimpiezaLavado2::class.java).use {
            // Clicking the listed identification opens the seeded record in the form for editing.
            compose.onNodeWithText("B-2").performClick()
            compose.onNode(hasSetTextAction() and hasText("Método de limpieza")).performScrollTo().performTextReplacement("Amonio")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()
        }
        db.rawQuery("select metodo_limpieza, hora, foto1, instalacion from registro_limpieza_lavado where id_predio = 7", null).use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            assertEquals("Amonio", c.getString(0))
            assertEquals("08:15", c.getString(1))
            assertEquals("/sdcard/Image/bano1.jpg", c.getString(2))
            assertEquals(6, c.getInt(3))
        }
    }
}
