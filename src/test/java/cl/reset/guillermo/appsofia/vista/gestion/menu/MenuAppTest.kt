package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cl.reset.guillermo.appsofia.TestSession
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
}
