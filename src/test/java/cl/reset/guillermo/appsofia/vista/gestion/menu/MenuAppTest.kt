package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.TestAppSofia
import cl.reset.guillermo.appsofia.TestSession
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuAppTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val config = run { AppSofia.initialize(); AppSofia.getAppConfig() }
    private val host = config.serverHost

    /** The phone has no connection: a sync asked for here cannot reach the licence check and ends failed. */
    @Before
    fun offline() {
        config.serverHost = "sin-conexion.invalid/backend2"
    }

    @After
    fun online() {
        config.serverHost = host
    }

    @Test
    fun theMenuShowsTheFarmAndOpensTheWorkersHub() {
        TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1)
        val (scenario, menu) = openMenu(compose)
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
            TestAppSofia.settle(menu)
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
        val (scenario, menu) = openAndAskForASync()

        // The run ends without connection; the end report counts the record left and offers the sync-error list.
        compose.waitUntil(60_000) {
            TestAppSofia.settle(menu)
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ver_info) != null
        }
        // The warning notification carries the app's launcher icon (NotificationShower's 0x7f0f0000).
        assertEquals(R.mipmap.ic_launcher, shadowOf(menu.getSystemService(NotificationManager::class.java)).allNotifications.last().smallIcon.resId)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ver_info).performClick()
        assertEquals(DetalleErrorSincrinozacion::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        scenario.close()
    }

    @Test
    fun aLabourOverSeveralCuartelesIsProratedBeforeTheSync() {
        val db = TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1)
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,p_valor) VALUES (12,'Norte','7',1),(15,'Sur','7',3)")
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,campo,user,activo,actualizar,prorrateo,lista_cuarteles,cosecha,por_hacer)"
                + " VALUES ('2026-01-05_1','0','7','demo',0,'1',1,'12,15,','T','no')")
        val (scenario, menu) = openAndAskForASync()

        // One labour per cuartel (Prorrateo's rule), then the sync goes on: it ends (no connection)
        // with the two labours left to send.
        compose.waitUntil(60_000) {
            TestAppSofia.settle(menu)
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ver_info) != null
        }
        db.rawQuery("select fecha_hora from trabajos_agriclas order by fecha_hora", null).use {
            assertEquals(listOf("2026-01-05_1_12", "2026-01-05_1_15"), generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList())
        }
        scenario.close()
    }

    @Test
    fun aFailedProrationIsReportedAndTheSyncGoesOn() {
        val db = TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1)
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,p_valor) VALUES (12,'Norte','7',1),(15,'Sur','7',0)")
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,campo,user,activo,actualizar,prorrateo,lista_cuarteles,cosecha,por_hacer)"
                + " VALUES ('2026-01-05_1','0','7','demo',0,'1',1,'12,15,','T','no')")
        val (scenario, menu) = openAndAskForASync()

        // Sur has no surface: the error is shown, and after Aceptar the sync ends (no connection)
        // with the labour left to send.
        compose.waitUntil(60_000) {
            TestAppSofia.settle(menu)
            compose.onAllNodesWithText("¡Ha ocurrido un error durante el proceso!").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(menu.getString(R.string.Aceptar)).performClick()
        compose.waitUntil(60_000) {
            TestAppSofia.settle(menu)
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ver_info) != null
        }
        scenario.close()
    }

    @Test
    fun backDuringASyncAsksWhetherToCloseIt() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent {
            screen.SyncModal(
                syncing = true, changeSyncing = {}, changeTypeSyncing = {}, startSyncModal = false,
                changeStartSyncModal = {}, typeSyncing = false, changeFinishedSyncModal = {},
                percentage = "", codeTextSync = "", changePercentageText = {}, noCompletedSync = false,
                changeNoCompletedSyncModal = {}, noConnectionSync = false, changeNoConnectionSyncModal = {},
                notification = { _, _, _ -> }, notificationFlag = false, errorProrrateo = false,
                changeErrorProrrateo = {}, modalDecision = { text, _, _ -> Text(text) },
                percentageValue = null, context = screen,
            )
        }
        compose.onNodeWithText(screen.getString(R.string.sincronizando)).assertExists()
        ShadowDialog.getLatestDialog().onBackPressed()
        compose.onNodeWithText(screen.getString(R.string.quiere_cerrar_sincronizacion)).assertExists()
    }

    @Test
    fun theUpdateDialogInstallsOnlyFromInstallNow() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val taps = mutableListOf<String>()
        screen.setContent { Column { CompleteUpdateBody({ taps += "install" }, { taps += "later" }).drawBody(this) } }
        compose.onNodeWithText("Más tarde").performClick()
        compose.onNodeWithText("Instalar ahora").performClick()
        assertEquals(listOf("later", "install"), taps)
    }

    /**
     * Opens the menu, taps its sync icon and answers Sí to the sync prompt. What follows reaches
     * the main looper (the check's Toast, Volley's answers), which the tests run.
     */
    private fun openAndAskForASync(): Pair<ActivityScenario<MenuApp>, MenuApp> {
        val (scenario, menu) = openMenu(compose)
        compose.onNodeWithContentDescription(menu.getString(R.string.Sincronizar)).performClick()
        compose.onNodeWithText(menu.getString(R.string.quiere_sincronizar)).assertExists()
        compose.onNodeWithText(menu.getString(R.string.si_)).performClick()
        return scenario to menu
    }
}

/**
 * Opens the menu as LoginFlow.openMenu does, after the licence check, and waits for the farm's
 * name, read from the campo table and shown upper-cased. The rule's (unconfined) test dispatcher
 * resumes the name's lookup on the IO thread, not the main one, so its write can land while the
 * top bar is first composed (when measured) and be lost there; the menu is then opened again.
 */
internal fun openMenu(compose: ComposeTestRule): Pair<ActivityScenario<MenuApp>, MenuApp> {
    lateinit var menu: MenuApp
    val scenario = ActivityScenario.launch<MenuApp>(
        Intent(ApplicationProvider.getApplicationContext(), MenuApp::class.java)
            .putExtra("user", "demo").putExtra("fundo", "AGRODEMO").putExtra("pass", "demo123")
            .putExtra("campo", "7").putExtra("tipo", "0")
    ).onActivity { menu = it }
    var tries = 0
    compose.waitUntil(60_000) {
        TestAppSofia.settle(menu)
        val shown = compose.onAllNodesWithText("FUNDO EL ROBLE").fetchSemanticsNodes().isNotEmpty()
        if (!shown && ++tries % 300 == 0) scenario.recreate().onActivity { menu = it }
        shown
    }
    return scenario to menu
}
