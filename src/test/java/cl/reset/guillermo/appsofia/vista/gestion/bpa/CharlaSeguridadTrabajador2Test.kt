/*
 * Compose UI tests under Robolectric launch the talk attendance screen through ActivityScenario
 * with extras for a seeded charlas_otros row. The empty compose rule starts no activity itself; it
 * finds nodes in whatever activity the scenario shows. The first test seeds a worker registered in
 * talk 4 and checks the header texts and that worker's row. The second test ends open talk 5
 * through the screen's dialogs and then reads hora_termino and estado back from the database.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import androidx.test.platform.app.InstrumentationRegistry
import cl.reset.guillermo.appsofia.TestSession
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CharlaSeguridadTrabajador2Test {
    /**
     * ActivityScenario.launch supplies the activity, which lets each test choose its own intent
     * extras.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Raises Espresso's master idling timeout to ten minutes, so long waits for idle during these
     * tests do not end in a timeout.
     */
    init {
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun listsTheWorkersRegisteredInTheTalk() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // The fecha_hora string has an underscore between date and time. The same string links the
        // charlas_trabajador row and is passed as the fecha_hora extra.
        db.execSQL("INSERT INTO charlas_otros (id_charla,fecha,fecha_hora,instructor,tematica,tipo,estado,lila,nlila,hora_inicio) VALUES (4,'2026-12-01','2026-12-01_08:00:00','Pedro','Uso de EPP','0',1,0,0,'08:00')")
        db.execSQL("INSERT INTO trabajador (rut,nombre,apellido_paterno,apellido_materno,campo) VALUES ('11111111-1','Juan','Perez','Soto','7')")
        // The attendance row's rut matches the seeded worker, and the screen shows the rut and the
        // two surnames as separate texts.
        db.execSQL("INSERT INTO charlas_trabajador (id_charla,fecha_hora,rut,nombre,estado) VALUES (4,'2026-12-01_08:00:00','11111111-1','Juan Perez Soto',1)")
        // Opened as the talk history opens a talk.
        val intent = Intent(ApplicationProvider.getApplicationContext(), CharlaSeguridadTrabajador2::class.java)
            .putExtra("id_charla", 4).putExtra("instructor", "Pedro").putExtra("t_tematica", "Uso de EPP")
            .putExtra("fecha", "2026-12-01").putExtra("fecha_hora", "2026-12-01_08:00:00").putExtra("campo", "7")
            .putExtra("usuario", "ana").putExtra("tipo", "0").putExtra("firma", 0).putExtra("firma_digital", 0)
            .putExtra("estado", 1)
        // use closes the scenario when the block ends, so each test's activity is torn down before
        // the next one.
        ActivityScenario.launch<CharlaSeguridadTrabajador2>(intent).use {
            compose.onNodeWithText("Fecha: 2026-12-01").assertExists()
            // The firma extra of 0 is shown as "Sin firma".
            compose.onNodeWithText("Utiliza firma: Sin firma").assertExists()
            compose.onNodeWithText("11111111-1").assertExists()
            compose.onNodeWithText("Perez Soto").assertExists()
        }
    }

    @Test
    fun digitalTalkIsEndedWithTheTimePickedInTerminarCharla() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // Talk 5 starts with estado 2 and no hora_termino. Ending it should set a time and change
        // estado to 1.
        db.execSQL("INSERT INTO charlas_otros (id_charla,fecha,fecha_hora,instructor,tematica,tipo,estado,lila,nlila,hora_inicio) VALUES (5,'2026-12-02','2026-12-02_09:00:00','Pedro','Orden y aseo','0',2,0,0,'09:00')")
        val intent = Intent(ApplicationProvider.getApplicationContext(), CharlaSeguridadTrabajador2::class.java)
            .putExtra("id_charla", 5).putExtra("instructor", "Pedro").putExtra("t_tematica", "Orden y aseo")
            .putExtra("fecha", "2026-12-02").putExtra("fecha_hora", "2026-12-02_09:00:00").putExtra("campo", "7")
            .putExtra("usuario", "ana").putExtra("tipo", "0").putExtra("firma", 0).putExtra("firma_digital", 0)
            .putExtra("estado", 2)
        ActivityScenario.launch<CharlaSeguridadTrabajador2>(intent).use {
            // A finger's tap puts the window in touch mode (Compose's test clicks skip that step).
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
            compose.onNodeWithText("Aceptar").performClick()
            // Focusing the end-time field opens its picker; OK writes the picked time back.
            compose.onNodeWithText("Hora término").performClick()
            compose.onNodeWithText("OK").performClick()
            // Adding hasClickAction makes the lookup match the button, even if a non-clickable
            // node shows the same words.
            compose.onNode(hasText("Terminar charla") and hasClickAction()).performClick()
        }
        // The database is read after the scenario closes, through AppSofia.getWritableDb().
        AppSofia.getWritableDb().rawQuery("SELECT hora_termino, estado FROM charlas_otros WHERE id_charla = 5", null).use {
            assertTrue(it.moveToFirst())
            // Only the HH:mm shape is checked, because the picked time is whatever the picker
            // held. The stored value is the failure message, so a mismatch shows it.
            assertTrue(it.getString(0), it.getString(0).matches(Regex("\\d\\d:\\d\\d")))
            assertEquals(1, it.getInt(1))
        }
    }
}
