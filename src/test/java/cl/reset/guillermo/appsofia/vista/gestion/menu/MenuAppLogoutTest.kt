/*
 * A Compose test signs in, opens the menu through the shared openMenu helper, and opens the
 * overflow menu. It then picks "Cerrar sesión" and confirms in the dialog. It checks that Login is
 * started next and that the user's login row has activo set back to 0.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cl.reset.guillermo.appsofia.Login
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.TestSession
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MenuAppLogoutTest {

    /**
     * The empty rule suits this test because the activity is launched by openMenu's
     * ActivityScenario, not by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theOverflowLogsOutBackToLogin() {
        val db = TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1)
        // openMenu returns only once the farm name is shown, so the top bar and its overflow are
        // composed by the time they are clicked.
        val (scenario, menu) = openMenu(compose)

        // The overflow (menu icon) and its "Cerrar sesión", confirmed in the dialog.
        compose.onAllNodesWithContentDescription("")[0].performClick()
        compose.onNodeWithText("Cerrar sesión").performClick()
        // Waiting for idle lets the confirmation dialog open before it is looked up.
        compose.waitForIdle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnAcept).performClick()

        assertEquals(Login::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        // The row signed in above is expected to be marked inactive by the logout.
        db.rawQuery("select activo from login where user='demo'", null).use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
        // Closing the scenario keeps the launched activity from carrying over into later tests.
        scenario.close()
    }
}
