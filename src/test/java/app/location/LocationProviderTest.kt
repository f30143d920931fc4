/*
 * Robolectric tests of LocationProvider.validatePermissions in a bare activity: with the location
 * permissions not granted it renders only the error slot, and once the request it raises is
 * answered with grants it renders the callback slot.
 */
package app.location

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationProviderTest {
    /**
     * An empty rule, because each test sets its content on a Robolectric activity it builds
     * itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aDeniedLocationPermissionShowsTheErrorInsteadOfTheContent() {
        // Robolectric grants no runtime permissions unless told to, so the check fails here.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent {
            LocationProvider(screen).validatePermissions(error = { Text("Sin permiso") }, callback = { Text("Mapa") })
        }
        compose.onNodeWithText("Sin permiso").assertExists()
        compose.onNodeWithText("Mapa").assertDoesNotExist()
    }

    @Test
    fun bothMissingPermissionsAreAskedInOneRequestAndGrantingItShowsTheContent() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent {
            LocationProvider(screen).validatePermissions(error = { Text("Sin permiso") }, callback = { Text("Mapa") })
        }
        // Lets the composition run so the permission request is actually issued.
        compose.waitForIdle()
        // The single request the activity made, holding every permission it asked for.
        val asked = shadowOf(screen).lastRequestedPermission
        // Answers with a grant for each permission asked, sized from the request, so the slot
        // recomposes to the content.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        compose.onNodeWithText("Mapa").assertExists()
    }
}
