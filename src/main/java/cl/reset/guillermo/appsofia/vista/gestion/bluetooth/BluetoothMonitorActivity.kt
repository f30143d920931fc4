/*
 * Hosts a Compose Bluetooth monitor screen. The BluetoothViewModel is created inside the
 * composition, attached to this activity once, and passed to BluetoothMonitorScreen. Runtime
 * permissions are requested after the content is set, and scanning is stopped when the activity is
 * destroyed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bluetooth

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.core.app.ActivityCompat
import app.database.LocaleHelper
import monitor.BluetoothMonitorScreen
import app.bluetooth.ui.BluetoothViewModel

class BluetoothMonitorActivity : ComponentActivity() {

    companion object

    private lateinit var viewModel: BluetoothViewModel

    /**
     * On API 31 (S) and above this asks for BLUETOOTH_CONNECT, BLUETOOTH_SCAN and fine location;
     * below that it asks for fine and coarse location. Both requests use request code 1.
     */
    private fun requestBluetoothPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), 1
            )
        else
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ), 1
            )

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)

        setContent {
            // viewModel() returns the activity-scoped instance, so every recomposition assigns the
            // same object to this field.
            viewModel = androidx.lifecycle.viewmodel.compose.viewModel<BluetoothViewModel>()

            // The constant key makes attach run once each time this enters composition, not on
            // every recomposition.
            LaunchedEffect(true) {
                viewModel.attach(this@BluetoothMonitorActivity)
            }

            BluetoothMonitorScreen(viewModel, this@BluetoothMonitorActivity)

        }

        // Runs on every creation, including recreation after a configuration change.
        requestBluetoothPermissions()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops scanning each time the activity is destroyed, including when it is destroyed to be
        // recreated.
        viewModel.stopScan()

    }
}
