/*
 * Drives the single-order screen OrdenSTA in two modes, selected by the "plataforma" extra. A
 * server order is read by its id_interno from Orden and Orden_trabajador. A local order is read
 * from orden_aplicacion_app and filled in on screen. Each test seeds the session database,
 * launches the screen, presses the toolbar "Guardar" action and runs the main looper so the posted
 * work completes. It then reads the tables back to check what was stored, or that nothing changed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cl.reset.guillermo.appsofia.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrdenSTATest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Seeds one server order, id_interno 15 with estado 0, in cuartel 3, with one linked worker.
     * Only fecha_inicio_aplica varies, so passing null leaves exactly that field missing while
     * every other date and hour is present.
     */
    private fun serverOrder(db: SQLiteDatabase, fechaInicioAplica: String?) {
        db.execSQL("INSERT INTO cuarteles (id_cuartel, nombre_cuartel, campo) VALUES (3, 'Cuartel Norte', '7')")
        db.execSQL(
            "INSERT INTO Orden (id_interno, id_predio, id_cuartel, usuario_cosecha, observaciones, observaciones_app, fecha_inicio, fecha_inicio_aplica, hora_inicio_aplica, fecha_termino_aplica, hora_termino_aplica, estado, numero_orden) VALUES (15, 7, 3, 'ana', '', '', '2026-12-01', ?, '08:00', '2026-12-01', '12:00', 0, 'A1')",
            arrayOf(fechaInicioAplica)
        )
        db.execSQL("INSERT INTO trabajador (id_trabajador, rut, nombre, apellido_paterno, apellido_materno, campo) VALUES ('1', '11111111-1', 'Luis', 'Soto', 'Rojas', '7')")
        // Orden_trabajador ties the worker to the order through id_orden 15 and the worker's rut,
        // not through id_trabajador.
        db.execSQL("INSERT INTO Orden_trabajador (rut, id_orden, jornada, horas_extras) VALUES ('11111111-1', 15, 1, 0)")
    }

    // ListaOrdenSTA opens a server order through OrdenSTA.start(context, true, id).
    private fun open(): ActivityScenario<OrdenSTA> = ActivityScenario.launch(
        Intent(ApplicationProvider.getApplicationContext(), OrdenSTA::class.java)
            .putExtra("plataforma", true)
            .putExtra("id", 15)
    )

    @Test
    fun aServerOrderWithoutItsStartDateIsRefusedAndLeftPending() {
        // signIn's campo "7" matches the order's id_predio and the rows' campo.
        val db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 1)
        serverOrder(db, null)

        val scenario = open()
        compose.onNodeWithText("ID 15").assertExists()
        // The linked worker is listed as rut followed by name, so substring matching is used.
        compose.onNodeWithText("11111111-1 Luis Soto", substring = true).assertExists()

        // Looked up by content description, this is the toolbar save action; the later text
        // "Guardar" in the third test is a button on the worker sheet.
        compose.onNodeWithContentDescription("Guardar").performClick()
        // The toast is posted to the main looper, so it only exists after the looper has run.
        ShadowLooper.idleMainLooper()

        // The presenter posts its message, which is shown while the screen stays open; nothing is
        // stored.
        assertEquals("Falta fecha de comienzo", ShadowToast.getTextOfLatestToast())
        scenario.onActivity { assertFalse(it.isFinishing) }
        db.rawQuery("SELECT estado FROM Orden WHERE id_interno = 15", null).use {
            it.moveToFirst()
            // estado stays at the seeded 0, so a refused save leaves the order pending.
            assertEquals(0, it.getInt(0))
        }
    }

    @Test
    fun aCompleteServerOrderIsStoredAsDoneWithItsWorkers() {
        val db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 1)
        serverOrder(db, "2026-12-01")

        open()
        compose.onNodeWithContentDescription("Guardar").performClick()
        ShadowLooper.idleMainLooper()

        db.rawQuery("SELECT estado, fecha_inicio_aplica FROM Orden WHERE id_interno = 15", null).use {
            it.moveToFirst()
            // A save with every date present moves estado from 0 to 1 and keeps the given start
            // date.
            assertEquals(1, it.getInt(0))
            assertEquals("2026-12-01", it.getString(1))
        }
        db.rawQuery("SELECT rut FROM Orden_trabajador WHERE id_orden = 15", null).use {
            // count 1 shows the save did not duplicate the worker link.
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("11111111-1", it.getString(0))
        }
    }

    @Test
    fun aSingleLocalOrderTakesItsDatesWorkerAndProductAndIsExecuted() {
        // The cuartel row carries a cultivo and p_valor, unlike the server-order seed, and the
        // product starts with stock 40 so a quantity of 5 can be drawn from it.
        val db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 1)
        db.execSQL("INSERT INTO cultivos (id_cultivo, cultivo, fundo) VALUES (2, 'Cerezo', 'F1')")
        db.execSQL("INSERT INTO cuarteles (id_cuartel, nombre_cuartel, campo, cultivo, p_valor) VALUES (3, 'Cuartel Norte', '7', '2', 2)")
        db.execSQL("INSERT INTO trabajador (id_trabajador, rut, nombre, apellido_paterno, apellido_materno, campo) VALUES ('1', '11111111-1', 'Luis', 'Soto', 'Rojas', '7')")
        db.execSQL("INSERT INTO bodega_producto (id_producto, nombre_producto, stock, campo) VALUES (10, 'Urea', 40, '7')")
        // The local order points at its cuartel as the list "3," and starts with finalizado 1; the
        // test expects 0 after sending.
        db.execSQL("INSERT INTO orden_aplicacion_app (fecha_hora, cuartel, finalizado, estado, opc) VALUES ('2026-12-17_08:00:00', '3,', 1, 1, 2)")

        // ListaOrdenSTA opens an order made on the phone through OrdenSTA.start(context, false, id).
        val scenario = ActivityScenario.launch<OrdenSTA>(
            Intent(ApplicationProvider.getApplicationContext(), OrdenSTA::class.java).putExtra("plataforma", false).putExtra("id", 1)
        )
        // Each field is found by its label text, so these four inputs fill the start and end date
        // and hour that a complete order needs.
        compose.onNodeWithText("Fecha inicio").performTextInput("2026-12-17")
        compose.onNodeWithText("Hora inicio").performTextInput("08:00")
        compose.onNodeWithText("Fecha término").performTextInput("2026-12-17")
        compose.onNodeWithText("Hora término").performTextInput("12:00")

        // The worker comes back from the worker list and is saved from its sheet.
        compose.onNodeWithText("Agregar trabajador").performClick()
        scenario.onActivity {
            val asked = shadowOf(it).nextStartedActivityForResult
            // The worker list returns the chosen rut under "valor2", the same key the photo
            // check-in test uses.
            shadowOf(it).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("valor2", "11111111-1"))
        }
        compose.onNodeWithText("Guardar").performClick()
        compose.onNodeWithText("11111111-1 Luis Soto", substring = true).assertExists()

        // The button is clicked through its semantics action, so the click does not depend on the
        // node passing performClick's display checks.
        compose.onNodeWithText("Agregar producto").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Cantidad").performTextInput("5")
        compose.onNodeWithText("Aceptar").performClick()
        // The quantity is shown as a decimal, so "5" typed becomes "5.0" next to the product name.
        compose.onNodeWithText("Urea 5.0").assertExists()

        // Guardar asks for the working time (a day by default), Enviar executes the order.
        compose.onNodeWithContentDescription("Guardar").performClick()
        compose.onNodeWithText("Enviar").performClick()
        // Running the main looper lets the posted execution finish before the tables are read.
        ShadowLooper.idleMainLooper()

        db.rawQuery("SELECT finalizado, fecha_inicio_aplica, hora_termino_aplica FROM orden_aplicacion_app", null).use {
            it.moveToFirst()
            // Sending turns finalizado from the seeded 1 to 0.
            assertEquals(0, it.getInt(0))
            assertEquals("2026-12-17", it.getString(1))
            assertEquals("12:00", it.getString(2))
        }
        db.rawQuery("SELECT trabajador FROM trabajadores_en_labor", null).use {
            // Exactly one worker row shows the worker was saved once, although the sheet and the
            // send both go through him.
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("11111111-1", it.getString(0))
        }
        db.rawQuery("SELECT id_producto, cantidad FROM movimiento_producto_bodega", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(10, it.getInt(0))
            // The quantity is read as a double, so it is compared within 0.001.
            assertEquals(5.0, it.getDouble(1), 0.001)
        }
    }
}
