/*
 * Compose test of QrBinsOtraCantidadTrabajador, which records a bin read by QR with a quantity
 * typed per worker. It seeds an active job with a rate of 1000 and tipo_trato 1, plus one worker,
 * and launches the screen with that job's fecha_hora and a trato extra. The test finds each
 * editable field by its label, types worker, QR code and quantity, and saves. It then checks the
 * worker's yield, quantity and day value and a log_app row for the QR, and that the same QR is
 * refused a second time.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cl.reset.guillermo.appsofia.TestSession
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrBinsOtraCantidadTrabajadorTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aBinReadForAWorkerAddsTheTypedQuantityToItsYield() {
        val db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1)
        val job = "2026-12-17_1"
        // tipo_trato 1 and valor_trato 1000 are the job values the 1500 day value is checked
        // against.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,cosecha,user,campo,activo,tipo_trato,valor_trato) VALUES (?,?,?,?,?,?,1,1,1000)", arrayOf<Any>(job, "C1", 5, "C", "jefe", "3"))
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo) VALUES (?,?,?,?,?)", arrayOf<Any>("1", "11111111-1", "Ana", "Rojas", "3"))

        // As NuevaCosechaBins opens it for bins by QR with another quantity per worker.
        val intent = Intent(ApplicationProvider.getApplicationContext(), QrBinsOtraCantidadTrabajador::class.java)
            .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fecha_hora", job).putExtra("trato", 1)
        ActivityScenario.launch<QrBinsOtraCantidadTrabajador>(intent)

        // Matching both the set-text action and the label picks the editable field itself and not
        // a plain text node carrying the same words.
        compose.onNode(hasSetTextAction() and hasText("Trabajador")).performTextInput("11111111-1")
        compose.onNode(hasSetTextAction() and hasText("Código QR")).performTextInput("QR-7")
        compose.onNode(hasSetTextAction() and hasText("Cantidad")).performTextInput("1.5")
        // performScrollTo brings Guardar into view first, since a click on a node outside the
        // visible area can miss.
        compose.onNodeWithText("Guardar").performScrollTo().performClick()
        compose.onNodeWithText("Éxito").assertExists()

        // A single labour row for this worker and job shows that the save did not add a duplicate
        // row.
        db.rawQuery("select rendimiento, cant1, valor_dia from trabajadores_en_labor where trabajador='11111111-1' and fecha_hora=?", arrayOf(job)).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(1.5, it.getDouble(0), 0.001)
            assertEquals(1.5, it.getDouble(1), 0.001)
            // The day value is the quantity times the job's rate: 1.5 times 1000 gives 1500.
            assertEquals(1500.0, it.getDouble(2), 0.001)
        }
        // One log_app row holds the QR code for this job; it is the record the repeated read below
        // is refused against.
        db.rawQuery("select count(*) from log_app where codigo_qr='QR-7' and fecha_hora=?", arrayOf(job)).use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
        // The same bin QR is refused the second time.
        compose.onNode(hasSetTextAction() and hasText("Código QR")).performTextInput("QR-7")
        compose.onNode(hasSetTextAction() and hasText("Cantidad")).performTextInput("2")
        compose.onNodeWithText("Guardar").performScrollTo().performClick()
        // "Error" appears instead of "Éxito" for the repeated QR.
        compose.onNodeWithText("Error").assertExists()
    }
}
