/*
 * Checks the pest-record flow and the location handling of its list screen. The first test grants
 * location, enables GPS and walks from the list's "+" to NuevoRegistroPlaga and then to
 * RegistroPlaga. Each captured intent is passed into the next ActivityScenario. It then checks the
 * stored registro_plaga_enfermedad row and that the list shows the cuartel. The second test turns
 * GPS off, answers the list's own permission request with a grant, and expects the prompt to turn
 * GPS on.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import cl.reset.guillermo.appsofia.TestSession
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListaRegistroPlagaTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // Raises Espresso's master idling timeout to ten minutes, so waits for idleness here do
        // not give up early.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    @Test
    fun newPestRecordIsStoredOpenedAndListed() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        // The cuartel has campo "7" and cultivo "5"; the saved record must copy 31 and 5 from it.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo) VALUES (31,'Cuartel Norte','7','5')")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Grants both location permissions, and turns the GPS provider on, before any screen
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // The list's "+" opens the form.
        var form: Intent? = null
        ActivityScenario.launch(ListaRegistroPlaga::class.java).use { scenario ->
            compose.onNodeWithText("+").performClick()
            compose.waitForIdle()
            // The shadow belongs to the running activity, so the intent is read inside onActivity
            // before use closes the scenario.
            scenario.onActivity { form = shadowOf(it).nextStartedActivity }
        }
        assertEquals(NuevoRegistroPlaga::class.java.name, form?.component?.className)

        var record: Intent? = null
        ActivityScenario.launch<NuevoRegistroPlaga>(form).use { scenario ->
            compose.onNodeWithText("Cuartel").performClick()
            compose.onNodeWithText("Cuartel Norte").performClick()
            compose.onNodeWithText("Empezar").performClick()
            compose.waitForIdle()
            // The record screen's intent is taken from the application's shadow rather than the
            // form activity's.
            record = shadowOf(app).nextStartedActivity
        }
        // predio = 7 matches the campo id given at signIn; exactly one record must exist.
        db.rawQuery("select id_interno, id_cuartel, id_cultivo from registro_plaga_enfermedad where predio = 7", null).use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            assertEquals(31, c.getInt(1))
            assertEquals(5, c.getInt(2))
            assertNotNull(record)
            assertEquals(RegistroPlaga::class.java.name, record?.component?.className)
            // The "id" extra must equal id_interno, so RegistroPlaga opens the row just saved. The
            // default 0L makes a missing extra fail.
            assertEquals(c.getLong(0), record?.getLongExtra("id", 0L))
        }

        ActivityScenario.launch<RegistroPlaga>(record).use {
            compose.onNodeWithText("Plagas #1").assertExists()
        }
        ActivityScenario.launch(ListaRegistroPlaga::class.java).use {
            // A fresh list must show the new record under its cuartel name.
            compose.onNodeWithText("Cuartel Norte").assertExists()
        }
    }

    @Test
    fun grantingLocationWhileGpsIsOffStillAsksForGps() {
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // GPS is off and no permission has been granted yet, so the list has to ask for one.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)

        ActivityScenario.launch(ListaRegistroPlaga::class.java).use { scenario ->
            compose.waitForIdle()
            // The user grants the location permission the list asks for.
            scenario.onActivity {
                // The request the list made on start is answered by hand. Exactly those
                // permissions are granted, and the callback is invoked with the same request code
                // and a granted result for each permission.
                val asked = shadowOf(it).lastRequestedPermission
                shadowOf(app).grantPermissions(*asked.requestedPermissions)
                it.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            }
            compose.waitForIdle()
            // Even with the permission granted, GPS is still off, so the GPS prompt must appear.
            compose.onNodeWithText("GPS desactivado, por favor actívelo").assertExists()
        }
    }
}
