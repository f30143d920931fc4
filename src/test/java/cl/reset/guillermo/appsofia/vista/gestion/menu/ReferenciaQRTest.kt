/*
 * Checks the QR card referencing flow end to end. The workers menu starts ReferenciaQR, and
 * repeated identical detections make that screen accept a card code. The worker list's answer
 * links the code to a worker, and the remove button takes it off again. The intent the menu starts
 * is captured and relaunched with ActivityScenario. Detections are fed by calling
 * receiveDetections directly, and the worker list's reply is delivered through the shadow's
 * receiveResult. Database reads after the link and after the removal check codigo_tarjeta and
 * actualizar.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cl.reset.guillermo.appsofia.TestSession
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class ReferenciaQRTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aCardReadTwentyTimesIsReferencedToTheWorkerPickedFromTheList() {
        val db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 1)
        db.execSQL(
            "INSERT INTO trabajador (id_trabajador, rut, nombre, apellido_paterno, apellido_materno, user, campo, codigo_tarjeta) VALUES (?,?,?,?,?,?,?,?)",
            arrayOf<Any>("12", "11111111-1", "Luis", "Soto", "Rojas", "ana", "7", "")
        )
        // Opened from the workers menu, as MenuApp opens it.
        val menu = Robolectric.buildActivity(
            MenuTrabajador2::class.java,
            Intent(ApplicationProvider.getApplicationContext(), MenuTrabajador2::class.java)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1")
        ).setup()
        compose.onNodeWithText("Referencia QR").performClick()
        val started = Shadows.shadowOf(menu.get()).nextStartedActivity
        // The menu is destroyed before ReferenciaQR is launched from the captured intent.
        menu.pause().stop().destroy()
        val scenario = ActivityScenario.launch<ReferenciaQR>(started)

        // The camera reads the same new card until the screen takes it (20 identical readings).
        scenario.onActivity { screen ->
            val read = Barcode().apply { rawValue = "CARD-77" }
            // Each call wraps the same Barcode in a one-entry SparseArray, and the last argument
            // marks the detector as operational.
            repeat(20) { screen.receiveDetections(Detector.Detections(SparseArray<Barcode>().apply { put(0, read) }, Frame.Metadata(), true)) }
        }
        compose.onNodeWithText("CARD-77").assertExists()
        compose.onNodeWithText("REFERENCIAR A TRABAJADOR").performClick()

        scenario.onActivity { screen ->
            val shadow = Shadows.shadowOf(screen)
            // nextStartedActivityForResult gives both the intent and the request code; only the
            // intent is inspected, and it is later reused to deliver the result.
            val asked = shadow.nextStartedActivityForResult
            assertEquals(ListaDeTrabajadores::class.java.name, asked.intent.component!!.className)
            // The list must be started with "opc" 2; the default of 0 makes a missing extra fail.
            assertEquals(2, asked.intent.getIntExtra("opc", 0))
            // Delivers RESULT_OK carrying the chosen rut in "valor2", as the worker list would
            // return it.
            shadow.receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("valor2", "11111111-1"))
        }
        compose.onNodeWithText("11111111-1").assertExists()
        db.rawQuery("select codigo_tarjeta, actualizar from trabajador where rut='11111111-1'", null).use {
            it.moveToFirst()
            assertEquals("CARD-77", it.getString(0))
            // actualizar must be 1 once the card is stored; the insert above did not set it.
            assertEquals(1, it.getInt(1))
        }

        // Its remove button takes the card from the worker again.
        compose.onNodeWithContentDescription("Botar").performClick()
        db.rawQuery("select codigo_tarjeta from trabajador where rut='11111111-1'", null).use {
            it.moveToFirst()
            // Removal must restore the empty code the worker started with.
            assertEquals("", it.getString(0))
        }
    }
}
