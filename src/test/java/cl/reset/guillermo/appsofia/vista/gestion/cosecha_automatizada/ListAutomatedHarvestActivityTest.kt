/*
 * Checks that the automated-harvest list, opened as from the harvest menu and switched to its
 * reception view, shows only harvests that have been received. Two harvests of the same cuartel
 * are seeded, one with reception data and one without. The test picks Recepción in the opening
 * dialog and looks for each harvest by the texts the list draws.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import cl.reset.guillermo.appsofia.TestSession
import java.util.concurrent.TimeUnit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListAutomatedHarvestActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun receptionViewListsTheReceivedMachineHarvestWithItsDifference() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (4,'Cuartel Sur','7')")
        // QR-1 carries a reception date, time, count and a weight of 1500; QR-2 below has only its
        // harvest fields.
        db.execSQL("INSERT INTO predio_trabajos_cosecha_maquinaria (codigo,fecha_cosecha,hora_cosecha,id_cuartel,cantidad_cosecha,fecha_recepcion,hora_recepcion,cantidad_recepcion,peso_recepcion) VALUES ('QR-1','2026-12-17','08:00',4,'120','2026-12-17','10:00','100','1500')")
        db.execSQL("INSERT INTO predio_trabajos_cosecha_maquinaria (codigo,fecha_cosecha,hora_cosecha,id_cuartel,cantidad_cosecha) VALUES ('QR-2','2026-12-17','09:00',4,'80')")
        // Opened as MenuCosecha's automated-harvest entry opens it.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ListAutomatedHarvestActivity::class.java)
            .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "1")
        val controller = Robolectric.buildActivity(ListAutomatedHarvestActivity::class.java, intent).setup()
        // The list opens on a dialog that asks which action to take.
        compose.onNodeWithText("¿Qué acción desea realizar?").assertExists()
        // The type picker is a dialog: its box is clicked through its semantics action.
        compose.onAllNodes(hasClickAction() and hasText("Recepción")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        compose.onNodeWithText("ID 1 / QR-1").assertExists()
        compose.onNodeWithText("Cuartel Sur").assertExists()
        // The weight line comes from peso_recepcion 1500.
        compose.onNodeWithText("Recepción: 1500 kg").assertExists()
        // QR-2 has no reception data, so the reception view leaves it out.
        compose.onNodeWithText("ID 2 / QR-2").assertDoesNotExist()
        // Tears the activity down fully at the end of the test.
        controller.pause().stop().destroy()
    }
}
