/*
 * Feeds a bar-code reading into the QR scanner without a camera. A Robolectric shadow replaces the
 * vision Detector's setProcessor, so the processor the scanner registers is kept in a shared slot.
 * Each test waits for that slot to fill, then calls receiveDetections on it with a Barcode built
 * in code, runs the main looper and confirms the code in the sheet. One test goes through the
 * automated-harvest form opened for reception and checks that the form takes the scanned code; the
 * other mounts the scanner sheet alone and checks the value it confirms.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.util.SparseArray
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import app.composables.QRScannerBottomSheet
import app.logging.Result
import cl.reset.guillermo.appsofia.TestSession
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Keeps the processor QRScanner gives its bar-code detector, so the test can hand it what the camera would read. */
@Implements(Detector::class)
class ShadowCodeDetector {
    /**
     * Stands in for the real setProcessor: the processor is only stored, each call replacing the
     * previous one, and the detector itself never receives it.
     */
    @Implementation
    fun setProcessor(processor: Detector.Processor<*>) { last = processor }
    /**
     * Lives in a companion object, so it is shared by every detector and carries over from one
     * test to the next within the run; the sheet-only test clears it before it starts.
     */
    companion object { var last: Detector.Processor<*>? = null }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCodeDetector::class])
class AutomatedHarvestQrScanTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
    }

    private fun click(text: String) {
        compose.onAllNodes(hasClickAction() and hasText(text)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun aCodeReadByTheCameraIsTakenLikeATypedOne() {
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Bluetooth is turned on too, along with the permissions and GPS above, for the form
        // opened here.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Opened as the reception view's add button opens it (startReceptionForm).
        val intent = Intent(app, AutomatedHarvestFormActivity::class.java).putExtra("FORM_TYPE", "RECEPCION")
        Robolectric.buildActivity(AutomatedHarvestFormActivity::class.java, intent).setup()
        compose.waitForIdle()
        click("Escanear")
        // Once the slot is set, the scanner has registered its processor; only then can a
        // detection be handed to it.
        compose.waitUntil(60_000) { ShadowCodeDetector.last != null }

        // What the camera's detector reports for a frame holding the bin's code.
        val code = Barcode().apply { rawValue = "BIN-88"; displayValue = "BIN-88"; format = Barcode.QR_CODE }
        val items = SparseArray<Barcode>().apply { put(0, code) }
        (ShadowCodeDetector.last as Detector.Processor<Barcode>).receiveDetections(Detector.Detections(items, Frame.Metadata(), true))
        // Runs whatever the processor posted to the main thread, so the sheet can show the code it
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Código escaneado:")).fetchSemanticsNodes().isNotEmpty() }
        // Aceptar confirms the scanned code into the form.
        click("Aceptar")

        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Falta ingresar código QR.")).fetchSemanticsNodes().isEmpty() }
        compose.onNode(hasText("BIN-88")).assertExists()
        // No harvest rows were seeded, so BIN-88 matches no local harvest, and the form says it
        // will create a new reception record.
        compose.onNode(hasText("El código QR no corresponde a ninguna cosecha local. Se creará un nuevo registro de recepción.")).assertExists()
    }

    /** The scanner sheet given no transform: the code the camera reads is confirmed as it is. */
    @Test
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterial3Api::class)
    fun withoutATransformTheSheetConfirmsTheCodeAsRead() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // Cleared first, so the wait below can only end on this sheet's own processor.
        ShadowCodeDetector.last = null
        var confirmed: Result? = null
        // A bare ComponentActivity hosts the sheet alone, with only the callbacks the test passes.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // onConfirmQrCode records what the sheet hands back; no transform argument is given.
        screen.setContent { QRScannerBottomSheet(visible = true, onDismiss = {}, onConfirmQrCode = { confirmed = it }) }
        compose.waitForIdle()
        compose.waitUntil(60_000) { ShadowCodeDetector.last != null }

        val code = Barcode().apply { rawValue = "BIN-7"; displayValue = "BIN-7"; format = Barcode.QR_CODE }
        (ShadowCodeDetector.last as Detector.Processor<Barcode>).receiveDetections(Detector.Detections(SparseArray<Barcode>().apply { put(0, code) }, Frame.Metadata(), true))
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        click("Aceptar")
        // The confirmed value is Result.Success carrying the raw code unchanged.
        assertEquals(Result.Success("BIN-7"), confirmed)
    }
}
