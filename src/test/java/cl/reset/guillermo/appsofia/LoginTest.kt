/*
 * Robolectric tests of the sign-in flow against BackendStub and a fresh TestSession database. A
 * helper types fundo, user and password into the Compose form and submits; another polls the main
 * looper until a condition holds. Results are checked three ways: the activity Login or Registro
 * starts next, the latest toast's text, and the rows of the login table read through
 * AppSofia.getWritableDb.
 */
package cl.reset.guillermo.appsofia

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.menu.MenuApp
import cl.reset.guillermo.appsofia.vista.gestion.menu.Registro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The stub backend is started and the session emptied before launch, so each test begins with
     * no login row; the activity is returned so its started intents can be inspected.
     */
    private fun signIn(password: String): Login {
        BackendStub.start()
        TestSession.fresh()
        lateinit var login: Login
        ActivityScenario.launch(Login::class.java).onActivity { login = it }
        compose.onNodeWithText("Fundo").performTextInput("agrodemo")
        compose.onNodeWithText("Usuario").performTextInput("demo")
        compose.onNodeWithText("Contraseña").performTextInput(password)
        // The IME action on the password field submits the form.
        compose.onNodeWithText("Contraseña").performImeAction()
        return login
    }

    /**
     * Polls for up to 60 seconds, idling the main looper each round so results posted from
     * background work run; the final assert fails the test on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * Null when there is no toast or its view has no R.id.text.
     */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    @Test
    fun signInStoresTheLoginAndEndsAtTheLicenceRefusal() {
        val login = signIn("demo123")
        // Waits until Login has started some activity, whichever it is.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }

        // The server's user has one farm and is not activated yet: the login row is stored and
        // the activation screen opens with the session.
        val next = shadowOf(login).nextStartedActivity
        assertEquals(Registro::class.java.name, next.component!!.className)
        val db = AppSofia.getWritableDb()
        val c = db.rawQuery("select fundo, campo, activacion from login where user='demo'", null)
        assertTrue(c.moveToFirst())
        // The fundo typed as "agrodemo" is stored upper-cased.
        assertEquals("AGRODEMO", c.getString(0))
        assertEquals("7", c.getString(1))
        // A null activacion is what marks the login as not yet activated.
        assertTrue(c.isNull(2))
        c.close()

        // The licence server's stand-in refuses every code: the app says so and stays unactivated.
        val registro = Robolectric.buildActivity(Registro::class.java, next).setup().get()
        registro.findViewById<EditText>(R.id.CodigoActivacion).setText("ABC-123")
        registro.findViewById<Button>(R.id.enviarCodigo).performClick()
        // Waits for the refusal toast rather than a started activity.
        waitFor { toast() == "El código ingresado no es válido." }
        val d = db.rawQuery("select activacion from login where user='demo'", null)
        assertTrue(d.moveToFirst())
        // The refused code leaves activacion null.
        assertTrue(d.isNull(0))
        d.close()
    }

    @Test
    fun aWrongPasswordGetsTheServersMessage() {
        signIn("wrong")
        waitFor { toast() == "Usuario, contraseña o cliente incorrecto" }
        val c = AppSofia.getWritableDb().rawQuery("select count(*) from login", null)
        c.moveToFirst()
        // A failed sign-in stores no login row.
        assertEquals(0, c.getInt(0))
        c.close()
    }
    @Test
    fun aSavedSessionGoesThroughTheLicenceToItsMenu() {
        TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1)
        // With a stored session, Login forwards to the menu as soon as it is created, with no
        // input.
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        assertEquals(MenuApp::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun redirectToStartTakesAnActivatedLoginThroughLoginToItsMenu() {
        TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1)
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // redirectToStart only sends the user to Login; it is Login that then forwards to MenuApp.
        LoginFlow.redirectToStart(from)
        val next = shadowOf(from).nextStartedActivity
        assertEquals(Login::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(Login::class.java, next).setup().get()
        assertEquals(MenuApp::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun anExpiredLicenceClearsTheSavedSession() {
        // TestSession.signIn returns the database, so the seeded row's end date can be moved into
        // the past.
        TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1)
            .execSQL("update login set fecha_termino='2020-01-31'")
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        // An expired licence starts no activity, shows the toast and deletes the login row.
        assertEquals(null, shadowOf(login).nextStartedActivity)
        assertEquals("La licencia de la aplicación ha caducado", toast())
        val c = AppSofia.getWritableDb().rawQuery("select count(*) from login", null)
        c.moveToFirst()
        assertEquals(0, c.getInt(0))
        c.close()
    }
}
