/*
 * Walks the automated-harvest flow from its list to a stored record. The list's harvest view, add
 * button and modal pick a faena and a labor, and the activity that modal starts is then built from
 * that same intent. The form is filled with a cuartel, a machine, a box count and a code typed by
 * hand, then saved. The test polls the predio_trabajos_cosecha_maquinaria table until the row
 * appears and checks each stored column against the ids seeded at the start. Location and
 * Bluetooth permissions and an enabled GPS provider are set up first.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import cl.reset.guillermo.appsofia.TestSession
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AutomatedHarvestFormActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    /**
     * Fires the OnClick semantics action of the first clickable node with this text, which also
     * reaches nodes in dialogs and menus. It then waits for the UI to settle, so the next lookup
     * sees the new state.
     */
    private fun click(text: String) {
        compose.onAllNodes(hasClickAction() and hasText(text)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    @Test
    fun theListsHarvestModalOpensTheFormWhichStoresTheMachineHarvest() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (4,'Cuartel Sur','7')")
        // Faena Cosecha cereza has id_labor 5, and labor row id_interno 11 belongs to it through
        // labores = 5, with unit Bins. The stored row later holds 5 as id_faena and 11 as
        // id_labor.
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Cosecha cereza',5,'C','7')")
        db.execSQL("INSERT INTO labores_del_campo (id_interno,labores,unidad_trato,estado,campo) VALUES (11,5,'Bins',1,'7')")
        db.execSQL("INSERT INTO maquina (id_maquinarias,marca,modelo,campo) VALUES (3,'Deere','Cosechadora X','7')")
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // The list, as MenuCosecha opens it: harvest view, then its add button and the harvest modal.
        val intent = Intent(app, ListAutomatedHarvestActivity::class.java)
            .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "1")
        val list = Robolectric.buildActivity(ListAutomatedHarvestActivity::class.java, intent).setup()
        click("Cosecha")
        // The last node with the Button role is the list's add button.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, androidx.compose.ui.semantics.Role.Button)).onLast()
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        compose.onNode(hasText("Seleccionar Faena")).performSemanticsAction(SemanticsActions.OnClick)
        click("Cosecha cereza")
        compose.onNode(hasText("Seleccionar Labor")).performSemanticsAction(SemanticsActions.OnClick)
        click("Bins")
        click("Confirmar")

        // Confirming the modal starts the form; the test takes that intent instead of letting the
        // list launch it.
        val started = shadowOf(list.get()).nextStartedActivity
        assertEquals(AutomatedHarvestFormActivity::class.java.name, started.component!!.className)
        // The list is paused and stopped, as a real launch of the form would do, before the form
        // is built from the captured intent.
        list.pause().stop()
        Robolectric.buildActivity(AutomatedHarvestFormActivity::class.java, started).setup()
        compose.waitForIdle()
        // Nothing entered yet: the form's own message, and nothing can be saved.
        compose.onNode(hasText("Falta ingresar código QR.")).assertExists()
        // Guardar stays disabled while the code is missing.
        compose.onNode(hasClickAction() and hasText("Guardar")).assertIsNotEnabled()

        click("Seleccionar cuartel")
        click("Cuartel Sur")
        click("Seleccionar maquinaria")
        click("Cosechadora X")
        // The field labelled Cajas takes the count, which is stored as cantidad_cosecha 12.
        compose.onNode(hasSetTextAction() and hasText("Cajas")).performTextInput("12")
        click("Manual")
        // After choosing Manual, the last text field on screen is the code entry.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("BIN-77")
        click("Aceptar")
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Falta ingresar código QR.")).fetchSemanticsNodes().isEmpty() }
        click("Guardar")
        // The row may be written after the UI goes idle, so the test polls the table for up to a
        // minute.
        compose.waitUntil(60_000) {
            db.rawQuery("SELECT 1 FROM predio_trabajos_cosecha_maquinaria", null).use { it.count } > 0
        }

        db.rawQuery("SELECT codigo,id_cuartel,id_faena,id_labor,cantidad_cosecha,rut_maquinaria,usuario_cosecha FROM predio_trabajos_cosecha_maquinaria", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            // Each column is read as a string: code BIN-77, cuartel 4, faena 5 (labores.id_labor),
            // labor 11 (labores_del_campo.id_interno), count 12, machine 3
            // (maquina.id_maquinarias) and the signed-in user ana.
            assertEquals(listOf("BIN-77", "4", "5", "11", "12", "3", "ana"), (0..6).map { i -> it.getString(i) })
        }
    }
}
