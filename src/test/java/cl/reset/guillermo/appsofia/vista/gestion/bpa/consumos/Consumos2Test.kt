/*
 * Runs the Compose consumption screen for the two kinds that the "tipo" extra selects: 1 for light
 * readings and 2 for water. Each test starts with an empty consumos table and checks the matching
 * empty message. It then opens the add form through the only clickable node, fills and saves it,
 * and reads the stored row back. The water test first waits for the farm's irrigation zones, which
 * load off the main thread, because the saved reading takes the first zone.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import android.os.Looper.getMainLooper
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Consumos2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // Raises Espresso's idling timeout to ten minutes, so waits for the IO-loaded zones do not
        // fail on a slow machine.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun aLightReadingIsStoredAndListed() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // Opened as the control-records hub opens its light entry.
        val intent = Intent(ApplicationProvider.getApplicationContext(), Consumos2::class.java).putExtra("tipo", 1)
        ActivityScenario.launch<Consumos2>(intent).use {
            // This empty-list message confirms that tipo 1 chose the light list.
            compose.onNodeWithText("No hay consumos de luz registrados").assertExists()
            // onNode fails unless exactly one node matches, so on the empty screen the add control
            // must be the only clickable node.
            compose.onNode(hasClickAction()).performClick()
            // Each field is found as a text-input node that carries its label text.
            compose.onNode(hasSetTextAction() and hasText("Consumo")).performTextReplacement("250.5")
            compose.onNode(hasSetTextAction() and hasText("Numero medidor")).performTextReplacement("M-77")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            db.rawQuery("select cantidad, tipo, numero_medidor, usuario, id_predio from consumos", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals(250.5, c.getDouble(0), 0.001)
                assertEquals(1, c.getInt(1))
                assertEquals("M-77", c.getString(2))
                assertEquals("ana", c.getString(3))
                // usuario and id_predio are not typed in: they come from the signed-in session,
                // user "ana" on farm 7.
                assertEquals(7, c.getInt(4))
            }
            // After saving, the list must show the new reading's amount.
            compose.onNodeWithText("250.5").assertExists()
        }
    }
    @Test
    fun aWaterReadingIsStoredForTheFirstZoneWithItsTotal() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        db.execSQL("INSERT INTO predio_zonas_riego (id_interno, id_predio, descripcion) VALUES (4, 7, 'Zona Alta')")
        // Farm 7 gets one zone (4) with one sector (9), so the first zone is zone 4.
        db.execSQL("INSERT INTO predio_sector_riego (id_interno, id_zona, id_predio, descripcion) VALUES (9, 4, 7, 'Sector 1')")
        // Opened as the control-records hub opens its water entry.
        val intent = Intent(ApplicationProvider.getApplicationContext(), Consumos2::class.java).putExtra("tipo", 2)
        ActivityScenario.launch<Consumos2>(intent).use {
            compose.onNodeWithText("No hay consumos de agua registrados").assertExists()
            // The zones load on the IO dispatcher: wait for them to land, then run what they post.
            compose.waitUntil(60_000) {
                var loaded = false
                it.onActivity { a -> loaded = a.viewModel.listaOportunidad.filteredItems.isNotEmpty() }
                loaded
            }
            // Without running the posted work, the add form could open before a zone is chosen,
            // and zona would not come out as 4.
            shadowOf(getMainLooper()).idle()
            compose.onNode(hasClickAction()).performClick()
            compose.waitForIdle()
            compose.onNode(hasSetTextAction() and hasText("Consumo privado")).performScrollTo().performTextReplacement("10")
            compose.onNode(hasSetTextAction() and hasText("Consumo publico")).performScrollTo().performTextReplacement("5")
            compose.onNodeWithText("Guardar").performScrollTo().performClick()
            compose.waitForIdle()

            db.rawQuery("select cantidad, cantidad_publica, cantidad_total, zona, tipo from consumos", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals(10.0, c.getDouble(0), 0.001)
                assertEquals(5.0, c.getDouble(1), 0.001)
                // cantidad_total is the private plus the public amount: 10 + 5 = 15.
                assertEquals(15.0, c.getDouble(2), 0.001)
                // The reading is stored under zone 4, the first and only zone of the farm.
                assertEquals(4, c.getInt(3))
                assertEquals(2, c.getInt(4))
            }
        }
    }
}
