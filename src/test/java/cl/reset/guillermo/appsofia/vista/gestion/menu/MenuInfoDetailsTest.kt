/*
 * Robolectric and Compose test of the info details screen. The screen must show the campo's
 * workday hours with its schedule type, the worker count for the session's campo, and a logged
 * sync error. All of this is written to the session database and the error log before launch, so
 * the screen reads it while it starts.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.sofia.data.LogErrorDao
import app.spray.SyncError
import cl.reset.guillermo.appsofia.TestSession
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuInfoDetailsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheFarmsWorkdayTheWorkerCountAndTheLatestErrors() {
        val db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 1)
        // Hours 8.5 and schedule type 2 are shown together as the single text 8.5-2.
        db.execSQL("UPDATE campo SET horasjornada = ?, tipo_horario_laboral = ? WHERE id_campo = ?", arrayOf<Any>("8.5", 2, "7"))
        db.execSQL("INSERT INTO trabajador (id_trabajador, nombre, user, campo) VALUES (?,?,?,?)", arrayOf<Any>("1", "Luis", "ana", "7"))
        // This worker belongs to campo 8, so only the first worker is counted and the count node
        // reads 1.
        db.execSQL("INSERT INTO trabajador (id_trabajador, nombre, user, campo) VALUES (?,?,?,?)", arrayOf<Any>("2", "Rosa", "ana", "8"))
        // The error is logged before launch so the latest-errors list shows its message.
        LogErrorDao.logError(SyncError.UNSPECIFIC, "Fallo de prueba")

        // CounterClickAction opens it with a plain intent after ten taps on the menu.
        ActivityScenario.launch<MenuInfoDetails>(Intent(ApplicationProvider.getApplicationContext(), MenuInfoDetails::class.java))

        compose.onNodeWithText("8.5-2").assertExists()
        compose.onNodeWithText("Cantidad trabajadores").assertExists()
        compose.onNodeWithText("1").assertExists()
        compose.onNodeWithText("Fallo de prueba").assertExists()
    }
}
