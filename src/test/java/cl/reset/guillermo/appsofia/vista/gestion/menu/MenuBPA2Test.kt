/*
 * Robolectric and Compose tests walk the BPA hub and its labour submenu, tapping each entry by its
 * visible text and checking the intent it starts. The open helper builds a menu activity from a
 * given intent and taps one Compose node. It then lets an optional callback act on whatever the
 * tap showed, collects the next started intent and destroys the activity. Intents returned by one
 * call are passed into the next, so each deeper menu starts with what its parent actually sent.
 * The last step leaves Compose and drives MenuFaenaLabor's RecyclerView directly.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.TestSession
import cl.reset.guillermo.appsofia.vista.asesor.NuevaRecomendacion
import cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.ListaOrdenSTA
import cl.reset.guillermo.appsofia.vista.gestion.bpa.Contador
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CosechaPendiente
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria.PendienteMaquinaria
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** BPA hub as the main menu opens it: each entry opens its menu or job with the session's extras. */
@RunWith(RobolectricTestRunner::class)
class MenuBPA2Test {

    /**
     * The empty Compose rule launches nothing itself. It attaches to the Compose content of the
     * activities Robolectric builds, so onNodeWithText can find their entries.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Raises Espresso's master idling timeout to ten minutes, so idle waits in these long chained
     * flows are not cut off by the default limit.
     */
    init {
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    // Each entry replaces the menu's own intent (setIntent), so the menus are driven directly
    // rather than through an ActivityScenario that tracks them by their intent.
    private fun <T : android.app.Activity> open(cls: Class<T>, intent: Intent, entry: String, then: (T) -> Unit = {}): Intent {
        // The intent is copied before setClass, so the caller's intent is left untouched. The copy
        // keeps the extras and flags the previous screen sent, with only the target class changed.
        val controller = Robolectric.buildActivity(cls, Intent(intent).setClass(ApplicationProvider.getApplicationContext(), cls)).setup()
        // Scrolling first brings entries lower in the list onto the screen, so the injected click
        // lands on the node.
        compose.onNodeWithText(entry).performScrollTo().performClick()
        compose.waitForIdle()
        // The callback runs before the started intent is read, so a dialog opened by the tap can
        // be answered and the screen it then starts is the one returned.
        then(controller.get())
        val next = shadowOf(controller.get()).nextStartedActivity
        // Each menu is destroyed before the next call builds another. Only one menu's Compose
        // content is then present, and onNodeWithText, which needs exactly one match, does not see
        // the same entry text twice.
        controller.pause().stop().destroy()
        return next
    }

    @Test
    fun farmWorkMenuOpensItsJobsWithTheSession() {
        TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1)
        // This bare intent carries only the session extras; open supplies the component for
        // whichever menu it builds.
        val fromMain = Intent().putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1")

        val labores = open(MenuBPA2::class.java, fromMain, "Labores agrícolas")
        assertEquals(MenuLaboresAgricolas2::class.java.name, labores.component?.className)
        assertEquals("7", labores.getStringExtra("campo"))
        // Comparing the whole flags value shows the hub sets SINGLE_TOP and no other flag on this
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, labores.flags)
        assertEquals(MenuRegistroCampo::class.java.name, open(MenuBPA2::class.java, fromMain, "Registro de campo").component?.className)
        assertEquals(MenuRegistroControl::class.java.name, open(MenuBPA2::class.java, fromMain, "Registro de control").component?.className)

        // The labour submenu is built from the hub's own started intent, so later checks on fundo
        // and tipo test what the hub forwarded.
        val orden = open(MenuLaboresAgricolas2::class.java, labores, "Orden de aplicación")
        assertEquals(ListaOrdenSTA::class.java.name, orden.component?.className)
        assertEquals("F1", orden.getStringExtra("fundo"))
        val maquina = open(MenuLaboresAgricolas2::class.java, labores, "Labor maquinaria")
        assertEquals(PendienteMaquinaria::class.java.name, maquina.component?.className)
        // The machinery entry opens its pending list with tipo T.
        assertEquals("T", maquina.getStringExtra("tipo"))
        assertEquals(NuevaRecomendacion::class.java.name, open(MenuLaboresAgricolas2::class.java, labores, "Visita técnica").component?.className)

        // The check-list entry asks which screen to open; the counter gets user and campo.
        val contador = open(MenuLaboresAgricolas2::class.java, labores, "Checklist") {
            // The Checklist tap shows a chooser dialog. Clicking its counter button starts
            // Contador, and open then reads that intent.
            ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnContador).performClick()
        }
        assertEquals(Contador::class.java.name, contador.component?.className)
        assertEquals("ana", contador.getStringExtra("user"))

        // Faena / labor: the labour menu's pending entry lists the pending labours (tipo T).
        val faena = open(MenuLaboresAgricolas2::class.java, labores, "Faena / labor")
        assertEquals(MenuFaenaLabor::class.java.name, faena.component?.className)
        // MenuFaenaLabor is built from the submenu's intent. measure(0, 0) passes UNSPECIFIED
        // specs, and the explicit layout at 1000 by 2000 creates the row holders.
        val menu = Robolectric.buildActivity(MenuFaenaLabor::class.java, faena).setup().get()
        val list = menu.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Idling the main looper runs work posted during setup, so position 1 has a view holder.
        // The !! fails the test at once if it does not.
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.card).performClick()
        val pendientes = shadowOf(menu).nextStartedActivity
        assertEquals(CosechaPendiente::class.java.name, pendientes.component?.className)
        assertEquals("T", pendientes.getStringExtra("tipo"))
    }
}
