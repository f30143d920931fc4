/*
 * Robolectric and Compose tests of the scale-test screen ProbarBalanza2. Each test fakes bonded
 * classic Bluetooth devices on the default adapter, launches the screen and links a scale by
 * clicking its "name [CLASSIC]" entry in the "Seleccione Balanza" selector. Bytes written to the
 * feeder of the device's shadow socket act as the scale's lines. The screen reads them off the
 * main thread, so waitFor polls the main looper and the Compose tree until a text appears. The
 * first line of a link only yields the raw-data text, and a later line shows the weight in kg.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cl.reset.guillermo.appsofia.TestSession
import java.util.UUID
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/** The scale test: the paired scale chosen from its selector is linked, and the weight it sends is shown. */
@RunWith(RobolectricTestRunner::class)
class ProbarBalanza2Test {

    /**
     * The empty rule does not start an activity; ActivityScenario launches the screen and the rule
     * only reads its Compose tree.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheWeightTheChosenScaleSends() {
        TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        val scale = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66")
        shadowOf(scale).setName("Balanza")
        shadowOf(scale).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The selector lists the adapter's bonded devices, so this set is what the user can choose
        // from.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(scale))
        ActivityScenario.launch<ProbarBalanza2>(Intent(ApplicationProvider.getApplicationContext(), ProbarBalanza2::class.java)
            .putExtra("campo", "3").putExtra("user", "jefe"))

        compose.onNodeWithText("Seleccione Balanza").performClick()
        compose.onNodeWithText("Balanza [CLASSIC]").performClick()
        // Once linked (BluetoothConnector's own thread, Robolectric's socket), the scale sends a line per reading;
        // the first one only tells which field holds the weight.
        val scaleLine = shadowOf(scale.createRfcommSocketToServiceRecord(UUID.randomUUID())).inputStreamFeeder
        // The same reading is sent twice: the first line yields only the raw-data text, and the
        // second yields the weight.
        scaleLine.write("0012.40\n".toByteArray())
        waitFor("Datos raw:")
        scaleLine.write("0012.40\n".toByteArray())
        waitFor("12.40 kg")
        compose.onNodeWithText("12.40 kg").assertExists()
    }

    @Test
    fun showsEveryReadingOfAChunkThatHoldsSeveralLines() {
        val scaleLine = linkScales("Balanza")[0]
        // Two readings arrive in one read: the first locates the weight field, the second is shown.
        scaleLine.write("0012.40\n0013.10\n".toByteArray())
        // Only the second reading is shown, as 13.10 kg.
        waitFor("13.10 kg")
        compose.onNodeWithText("13.10 kg").assertExists()
    }

    @Test
    fun aScaleLinkedAfterAnotherShowsTheSameWeightAgain() {
        // Both feeders are taken now, but only the first scale is linked at this point.
        val (first, second) = linkScales("Balanza A", "Balanza B")
        first.write("0012.40\n".toByteArray())
        waitFor("Datos raw:")
        first.write("0012.40\n".toByteArray())
        waitFor("12.40 kg")
        // Choosing the other scale drops the first link (the weight goes back to 0); the new one reads the same weight.
        compose.onNodeWithText("Seleccione Balanza").performClick()
        compose.onNodeWithText("Balanza B [CLASSIC]").performClick()
        // Waiting for "0 kg" before the second scale sends ensures that the later "12.40 kg" is a
        // new reading and not the first scale's leftover value.
        waitFor("0 kg")
        second.write("0012.40\n".toByteArray())
        // The new link also treats its first line as raw data only, so the reading is again sent
        // twice.
        waitFor("Datos raw:")
        second.write("0012.40\n".toByteArray())
        waitFor("12.40 kg")
        compose.onNodeWithText("12.40 kg").assertExists()
    }

    /** Pairs the named scales, opens the scale test and links the first one; returns what each scale sends. */
    private fun linkScales(vararg names: String): List<java.io.OutputStream> {
        TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        // Each device address ends in its index, so the devices are distinct and their order
        // follows the names.
        val scales = names.mapIndexed { i, name ->
            ShadowBluetoothDevice.newInstance("00:11:22:33:44:6$i").also {
                shadowOf(it).setName(name)
                shadowOf(it).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC)
            }
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(scales.toSet())
        ActivityScenario.launch<ProbarBalanza2>(Intent(ApplicationProvider.getApplicationContext(), ProbarBalanza2::class.java)
            .putExtra("campo", "3").putExtra("user", "jefe"))
        compose.onNodeWithText("Seleccione Balanza").performClick()
        // Links the first name; tests that switch scales click the other entry themselves.
        compose.onNodeWithText("${names[0]} [CLASSIC]").performClick()
        // Feeders are returned in the same order as the names.
        return scales.map { shadowOf(it.createRfcommSocketToServiceRecord(UUID.randomUUID())).inputStreamFeeder }
    }

    /**
     * Polls up to 50 times with 100 ms pauses, about five seconds. On timeout it returns without
     * failing, so the assertion that follows is what reports the missing text.
     */
    private fun waitFor(text: String) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(100)
        }
    }
}
