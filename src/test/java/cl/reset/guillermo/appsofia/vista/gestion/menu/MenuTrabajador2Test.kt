/*
 * Checks that the workers menu flags a worker stored with an empty campo and lets the user correct
 * it through the error modal. The test signs in and inserts one such worker row. It launches the
 * menu with the session extras and walks the modal: manual entry, the campo picker, the signed-in
 * field's name, then the change button. Finally it reads the row back, expecting the session's
 * campo id, and checks that the modal is gone.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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

@RunWith(RobolectricTestRunner::class)
class MenuTrabajador2Test {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aWorkerWithoutCampoGetsTheCampoPickedInTheErrorModal() {
        // signIn returns the database it prepared; the test writes the worker into it and reads
        // the result back from it.
        val db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 1)
        db.execSQL(
            "INSERT INTO trabajador (id_trabajador, rut, nombre, apellido_paterno, user, campo, actualizar) VALUES (?,?,?,?,?,?,?)",
            arrayOf<Any>("12", "11111111-1", "Luis", "Soto", "ana", "", 1)
        )

        // MenuApp opens the workers menu with the session extras.
        ActivityScenario.launch<MenuTrabajador2>(
            Intent(ApplicationProvider.getApplicationContext(), MenuTrabajador2::class.java)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1")
        )

        compose.onNodeWithText("Error en datos de trabajadores:").assertExists()
        compose.onNodeWithText("Indicar datos manualmente.").performClick()
        compose.onNodeWithText("Selec. Campo").performClick()
        // "Fundo Norte" is the name given to signIn together with campo id "7", so picking it
        // should write "7" to the worker.
        compose.onNodeWithText("Fundo Norte").performClick()
        compose.onNodeWithText("Cambiar").performClick()

        val c = db.rawQuery("select campo from trabajador where rut = ?", arrayOf("11111111-1"))
        c.moveToFirst()
        // Expects "7", which ties the picked name back to the campo id passed at sign-in.
        assertEquals("7", c.getString(0))
        c.close()
        // After the change, no worker is left with bad data, so the modal must disappear.
        compose.onNodeWithText("Error en datos de trabajadores:").assertDoesNotExist()
    }
}
