package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import cl.reset.guillermo.appsofia.TestSession
import java.util.concurrent.TimeUnit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CharlaSeguridadTrabajador2Test {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun listsTheWorkersRegisteredInTheTalk() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        db.execSQL("INSERT INTO charlas_otros (id_charla,fecha,fecha_hora,instructor,tematica,tipo,estado,lila,nlila,hora_inicio) VALUES (4,'2026-12-01','2026-12-01_08:00:00','Pedro','Uso de EPP','0',1,0,0,'08:00')")
        db.execSQL("INSERT INTO trabajador (rut,nombre,apellido_paterno,apellido_materno,campo) VALUES ('11111111-1','Juan','Perez','Soto','7')")
        db.execSQL("INSERT INTO charlas_trabajador (id_charla,fecha_hora,rut,nombre,estado) VALUES (4,'2026-12-01_08:00:00','11111111-1','Juan Perez Soto',1)")
        // Opened as the talk history opens a talk.
        val intent = Intent(ApplicationProvider.getApplicationContext(), CharlaSeguridadTrabajador2::class.java)
            .putExtra("id_charla", 4).putExtra("instructor", "Pedro").putExtra("t_tematica", "Uso de EPP")
            .putExtra("fecha", "2026-12-01").putExtra("fecha_hora", "2026-12-01_08:00:00").putExtra("campo", "7")
            .putExtra("usuario", "ana").putExtra("tipo", "0").putExtra("firma", 0).putExtra("firma_digital", 0)
            .putExtra("estado", 1)
        ActivityScenario.launch<CharlaSeguridadTrabajador2>(intent).use {
            compose.onNodeWithText("Fecha: 2026-12-01").assertExists()
            compose.onNodeWithText("Utiliza firma: Sin firma").assertExists()
            compose.onNodeWithText("11111111-1").assertExists()
            compose.onNodeWithText("Perez Soto").assertExists()
        }
    }
}
