/*
 * Checks that each of the twelve entries of the control-records hub starts its own record screen.
 * One hub activity is built once with the session extras and stays open for the whole loop. For
 * each title, the test scrolls the entry into view, clicks it, and pops the next started intent
 * from the activity's shadow to compare its class. The light and water consumption entries both
 * start Consumos2 and differ only in their int extra "tipo".
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import cl.reset.guillermo.appsofia.TestSession
import cl.reset.guillermo.appsofia.vista.gestion.bpa.HistorialCharlas2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.RegistroRiego
import cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos.Consumos2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua.HistorialCloracionAgua2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas.HistorialCloroLaminas2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_lavado_capacho.HistorialLavadoCapacho2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad.HistorialLiberacionInocuidad2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos.ReclamosHistorial2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_registro_limpieza_lavado.HistorialRegistroLimpiezaLavado2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya_broca.HistorialRoyaBroca2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_visita.HistorialVisita2
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuRegistroControlTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // Raises Espresso's master idling timeout to ten minutes, so waits for idleness here do
        // not give up early.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun eachEntryOpensItsRecordScreen() {
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // Opened as MenuBPA2 opens it.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MenuRegistroControl::class.java)
            .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "1")
        // setup() runs create, start and resume, so the Compose content exists before any node is
        // queried.
        val controller = Robolectric.buildActivity(MenuRegistroControl::class.java, intent).setup()
        compose.onNodeWithText("Registro de control").assertExists()
        // Each pair maps an entry's visible text to the activity class it must start. A title
        // shared with another node would make onNodeWithText fail, because it requires a single
        // match.
        val entries = listOf(
            "Registro de riego" to RegistroRiego::class.java,
            "Registro visita" to HistorialVisita2::class.java,
            "Charlas de seguridad" to HistorialCharlas2::class.java,
            "Limpieza de instalaciones" to HistorialRegistroLimpiezaLavado2::class.java,
            "Consumo luz" to Consumos2::class.java,
            "Consumo agua" to Consumos2::class.java,
            "Reclamos" to ReclamosHistorial2::class.java,
            "Liberación inocuidad" to HistorialLiberacionInocuidad2::class.java,
            "Cloro láminas" to HistorialCloroLaminas2::class.java,
            "Cloración de agua" to HistorialCloracionAgua2::class.java,
            "Limpieza de recipientes" to HistorialLavadoCapacho2::class.java,
            "Control roya y broca" to HistorialRoyaBroca2::class.java,
        )
        for ((title, screen) in entries) {
            // Scrolling first brings entries that lie outside the viewport into view before the
            // click.
            compose.onNodeWithText(title).performScrollTo().performClick()
            compose.waitForIdle()
            // nextStartedActivity removes the intent from the shadow's queue, so each iteration
            // sees only the start caused by its own click.
            val started = shadowOf(controller.get()).nextStartedActivity
            // The title is the assertion message, so a failure names the entry that opened the
            // wrong screen.
            assertEquals(title, screen.name, started?.component?.className)
            // getIntExtra falls back to 0, so a missing "tipo" fails against 1 for light and 2 for
            // water.
            if (title == "Consumo luz") assertEquals(1, started?.getIntExtra("tipo", 0))
            if (title == "Consumo agua") assertEquals(2, started?.getIntExtra("tipo", 0))
        }
        controller.pause().stop().destroy()
    }
}
