package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.TestSession
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuAppTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theMenuShowsTheFarmAndOpensTheWorkersHub() {
        TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1)

        // Opened as LoginFlow.openMenu opens it, after the licence check.
        lateinit var menu: MenuApp
        val scenario = ActivityScenario.launch<MenuApp>(
            Intent(ApplicationProvider.getApplicationContext(), MenuApp::class.java)
                .putExtra("user", "demo").putExtra("fundo", "AGRODEMO").putExtra("pass", "demo123")
                .putExtra("campo", "7").putExtra("tipo", "0")
        ).onActivity { menu = it }

        // The farm's name is read from the campo table and shown upper-cased.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("FUNDO EL ROBLE").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Trabajadores").performClick()
        compose.waitForIdle()

        val next = shadowOf(menu).nextStartedActivity
        assertEquals(MenuTrabajador2::class.java.name, next.component!!.className)
        assertEquals("demo", next.getStringExtra("user"))
        assertEquals("7", next.getStringExtra("campo"))
        scenario.close()
    }

    @Test
    fun aHarvestInProgressIsReportedBeforeASync() {
        val db = TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1)
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,campo,user,activo,actualizar,cosecha,por_hacer) VALUES ('2026-12-17_1','Norte','7','demo',1,'1','C','no')")
        val (scenario, menu) = openAndAskForASync()

        // The open harvest is reported, and no sync starts.
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast() != null
        }
        assertEquals(menu.getString(R.string.DebeIngresarPrimeroUnACU), ShadowToast.getTextOfLatestToast())
        assertTrue(compose.onAllNodesWithText(menu.getString(R.string.sincronizando)).fetchSemanticsNodes().isEmpty())
        scenario.close()
    }

    @Test
    fun aSyncEndingWithRefusedRecordsLeftOpensTheSyncErrorList() {
        val db = TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1)
        // A worker that an earlier sync sent and the server refused: still pending, its problem stored.
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,fundo,codigo,estado,actualizar)"
                + " VALUES ('0','14444444-4','Ana','Rojas','Vera','demo','7','AGRODEMO','T009',1,1)")
        db.execSQL("INSERT INTO problema_sincronizacion (estado,mensaje,contador,correcto,error) VALUES ('Trabajador','usuario no valido',1,0,1)")
        // This time the phone has no connection: the licence check cannot be reached and the run ends failed.
        AppSofia.initialize()
        val config = AppSofia.getAppConfig()
        val host = config.serverHost
        config.serverHost = "sin-conexion.invalid/backend2"
        try {
            val (scenario, menu) = openAndAskForASync()

            // The end report counts the record left and offers the sync-error list.
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idle()
                ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ver_info) != null
            }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.ver_info).performClick()
            assertEquals(DetalleErrorSincrinozacion::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
            scenario.close()
        } finally {
            config.serverHost = host
        }
    }

    /**
     * Opens the menu as LoginFlow does, taps its sync icon and answers Sí to the sync prompt. What
     * follows reaches the main looper (the check's Toast, Volley's answers), which the tests run.
     */
    private fun openAndAskForASync(): Pair<ActivityScenario<MenuApp>, MenuApp> {
        lateinit var menu: MenuApp
        val scenario = ActivityScenario.launch<MenuApp>(
            Intent(ApplicationProvider.getApplicationContext(), MenuApp::class.java)
                .putExtra("user", "demo").putExtra("fundo", "AGRODEMO").putExtra("pass", "demo123")
                .putExtra("campo", "7").putExtra("tipo", "0")
        ).onActivity { menu = it }
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("FUNDO EL ROBLE").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription(menu.getString(R.string.Sincronizar)).performClick()
        compose.onNodeWithText(menu.getString(R.string.quiere_sincronizar)).assertExists()
        compose.onNodeWithText(menu.getString(R.string.si_)).performClick()
        return scenario to menu
    }
}
