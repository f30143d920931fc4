/*
 * Covers the food-safety release history and its detail screen in three tests. A release saved
 * from the list is stored with the session's user, and its detail receives the row's id_interno as
 * id_padre. The detail, launched on its own for parent 4, stores a species row from the property's
 * only cuartel. Editing an existing release changes a field without clearing its two signature
 * paths, which point at real image files written first.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad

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
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_inicuidad_detalle.HistorialLiberacionInocuidadDetalle2
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistorialLiberacionInocuidad2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // Ten minutes instead of Espresso's default, so a busy machine does not fail the idle
        // waits.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun aReleaseIsStoredAndItsDetailButtonOpensTheDetail() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        ActivityScenario.launch(HistorialLiberacionInocuidad2::class.java).use { scenario ->
            compose.onNodeWithContentDescription("Añadir").performClick()
            compose.onNode(hasSetTextAction() and hasText("Código")).performScrollTo().performTextReplacement("LIB-9")
            compose.onNode(hasSetTextAction() and hasText("Razón social")).performScrollTo().performTextReplacement("Agrícola Sur")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            // Read from the stored row so the detail's id_padre can be compared with the id really
            // generated.
            var id = 0
            db.rawQuery("select codigo, razon_social, usuario, estado, id_interno from liberacion_inocuidad where id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("LIB-9", c.getString(0))
                assertEquals("Agrícola Sur", c.getString(1))
                assertEquals("ana", c.getString(2))
                assertEquals(1, c.getInt(3))
                id = c.getInt(4)
            }
            // Clicked only after the row exists, so the button belongs to the release just saved.
            compose.onNodeWithText("Detalle").performScrollTo().performClick()
            compose.waitForIdle()
            var started: android.content.Intent? = null
            // Robolectric records started activities instead of running them; this takes the one
            // the Detalle click launched.
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            assertEquals(HistorialLiberacionInocuidadDetalle2::class.java.name, started?.component?.className)
            // The default of -1 makes a missing extra fail, because it is compared with a stored
            // id.
            assertEquals(id, started?.getIntExtra("id_padre", -1))
        }
    }

    @Test
    fun theDetailStoresTheCuartelPickedForItsParent() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // Cuartel 3 of campo '7' with cultivo '2' and variedad '5'. The detail row later stores
        // these as cuartel, especie and variedad.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad) VALUES (3,'Cuartel Norte','7','2','5')")
        // Launched directly with id_padre 4 and estado_padre 1. No release 4 is inserted, yet the
        // save still succeeds.
        val intent = android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), HistorialLiberacionInocuidadDetalle2::class.java)
            .putExtra("id_padre", 4).putExtra("estado_padre", 1)
        ActivityScenario.launch<HistorialLiberacionInocuidadDetalle2>(intent).use {
            compose.onNodeWithContentDescription("Añadir").performClick()
            // Nothing is picked, so every stored value must come from the seeded cuartel and the
            // session.
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()
            db.rawQuery("select cuartel, especie, variedad, usuario from liberacion_inocuidad_especies where id_padre = '4' and id_predio = 7", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                // The values come back as text: cuartel is the seeded id, especie the cuartel's
                // cultivo and variedad its variedad.
                assertEquals("3", c.getString(0))
                assertEquals("2", c.getString(1))
                assertEquals("5", c.getString(2))
                assertEquals("ana", c.getString(3))
            }
        }
    }

    @Test
    fun editingAReleaseKeepsItsSignatures() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // The signature files live in the app's internal files dir, and their paths are stored as
        // plain strings in the row.
        val dir = ApplicationProvider.getApplicationContext<android.app.Application>().filesDir
        val firmas = listOf(java.io.File(dir, "firma_responsable.png"), java.io.File(dir, "firma_jefe.png"))
        // Blank 40 by 20 RGB images written with javax.imageio on the JVM, so each path holds a
        // readable PNG.
        for (f in firmas) javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f)
        // Inserted directly with estado 1 and the two paths bound as arguments, so the list shows
        // LIB-9 ready to open for editing.
        db.execSQL("INSERT INTO liberacion_inocuidad (codigo,area,fecha_inicio,estado,firma_responsable,firma_jefe,id_predio) VALUES ('LIB-9','Norte','2026-03-02',1,?,?,7)", arrayOf(firmas[0].path, firmas[1].path))
        ActivityScenario.launch(HistorialLiberacionInocuidad2::class.java).use {
            // Clicking the listed code opens that release in the form for editing.
            compose.onNodeWithText("LIB-9").performClick()
            compose.onNode(hasSetTextAction() and hasText("Área")).performScrollTo().performTextReplacement("Sur")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()
        }
        // Queried after the scenario is closed and with no filter, since the release is the only
        // row. Its signature columns must still hold the original paths.
        db.rawQuery("select area, firma_responsable, firma_jefe from liberacion_inocuidad", null).use { c ->
            c.moveToFirst()
            assertEquals("Sur", c.getString(0))
            assertEquals(firmas[0].path, c.getString(1))
            assertEquals(firmas[1].path, c.getString(2))
        }
    }
}
