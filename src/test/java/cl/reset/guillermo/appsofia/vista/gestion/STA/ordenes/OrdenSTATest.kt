package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cl.reset.guillermo.appsofia.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OrdenSTATest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun serverOrder(db: SQLiteDatabase, fechaInicioAplica: String?) {
        db.execSQL("INSERT INTO cuarteles (id_cuartel, nombre_cuartel, campo) VALUES (3, 'Cuartel Norte', '7')")
        db.execSQL(
            "INSERT INTO Orden (id_interno, id_predio, id_cuartel, usuario_cosecha, observaciones, observaciones_app, fecha_inicio, fecha_inicio_aplica, hora_inicio_aplica, fecha_termino_aplica, hora_termino_aplica, estado, numero_orden) VALUES (15, 7, 3, 'ana', '', '', '2026-12-01', ?, '08:00', '2026-12-01', '12:00', 0, 'A1')",
            arrayOf(fechaInicioAplica)
        )
        db.execSQL("INSERT INTO trabajador (id_trabajador, rut, nombre, apellido_paterno, apellido_materno, campo) VALUES ('1', '11111111-1', 'Luis', 'Soto', 'Rojas', '7')")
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
        val db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 1)
        serverOrder(db, null)

        val scenario = open()
        compose.onNodeWithText("ID 15").assertExists()
        compose.onNodeWithText("11111111-1 Luis Soto", substring = true).assertExists()

        compose.onNodeWithContentDescription("Guardar").performClick()
        ShadowLooper.idleMainLooper()

        // The presenter posts "Falta fecha de comienzo" and the screen closes on it; nothing is
        // stored.
        scenario.onActivity { assertTrue(it.isFinishing) }
        db.rawQuery("SELECT estado FROM Orden WHERE id_interno = 15", null).use {
            it.moveToFirst()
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
            assertEquals(1, it.getInt(0))
            assertEquals("2026-12-01", it.getString(1))
        }
        db.rawQuery("SELECT rut FROM Orden_trabajador WHERE id_orden = 15", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("11111111-1", it.getString(0))
        }
    }
}
