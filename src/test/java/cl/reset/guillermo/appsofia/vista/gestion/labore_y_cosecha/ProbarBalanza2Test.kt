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
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(scale))
        ActivityScenario.launch<ProbarBalanza2>(Intent(ApplicationProvider.getApplicationContext(), ProbarBalanza2::class.java)
            .putExtra("campo", "3").putExtra("user", "jefe"))

        compose.onNodeWithText("Seleccione Balanza").performClick()
        compose.onNodeWithText("Balanza [CLASSIC]").performClick()
        // Once linked (BluetoothConnector's own thread, Robolectric's socket), the scale sends a line per reading;
        // the first one only tells which field holds the weight.
        val scaleLine = shadowOf(scale.createRfcommSocketToServiceRecord(UUID.randomUUID())).inputStreamFeeder
        scaleLine.write("0012.40\n".toByteArray())
        waitFor("Datos raw:")
        scaleLine.write("0012.40\n".toByteArray())
        waitFor("12.40 kg")
        compose.onNodeWithText("12.40 kg").assertExists()
    }

    private fun waitFor(text: String) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(100)
        }
    }
}
