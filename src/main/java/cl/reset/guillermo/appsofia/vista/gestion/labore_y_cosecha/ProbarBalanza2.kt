/*
 * Hosts the scale test screen, showing ProbarBalanzaScreen bound to a ScaleViewModel taken from
 * the composition's ViewModelStoreOwner. It also makes sure Bluetooth permissions are granted and
 * Bluetooth is ready. onCreate sets the content and then calls requestPermissions, which either
 * launches the system permission request or goes straight to the helper's readiness check. The
 * permission result callback ends in that same check. The viewModel field is assigned during
 * composition and is later used by the back handler, the exit dialog and onDestroy.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bluetooth.BluetoothPermissionsHelper
import cl.reset.guillermo.appsofia.R
import app.database.LocaleHelper
import app.scale.ConnectionState
import app.scale.ProbarBalanzaScreen
import app.scale.ScaleViewModel

class ProbarBalanza2 : ComponentActivity() {
    // viewModel de la balanza.
    private lateinit var viewModel: ScaleViewModel

    /**
     * Both values come from the intent extras "campo" and "user" and stay null when those extras
     * are missing. They are only passed on to the view model's initialize.
     */
    private var fieldName: String? = null
    private var userName: String? = null

    /**
     * This is registered in a property initializer, so the launcher exists before the activity
     * starts, as registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val allGranted = permissions.all { it.value }

        // all returns true for an empty result map, so an empty result counts as granted and goes
        // on to the Bluetooth check.
        if (!allGranted) {
            // Permanently denied permissions get the helper's dialog, with a callback that shows a
            // toast. Any other denial only shows a toast asking for Bluetooth and location
            // permissions.
            if (BluetoothPermissionsHelper.INSTANCE.hasPermanentlyDeniedPermissions(this, permissions)) {
                BluetoothPermissionsHelper.`showPermissionsDialog$default`(
                    BluetoothPermissionsHelper.INSTANCE, this, null, null,
                    {
                        Toast.makeText(
                            this,
                            "Sin permisos no se pueden detectar dispositivos Bluetooth",
                            Toast.LENGTH_LONG
                        ).show()
                    }, 6, null
                )
            } else {
                Toast.makeText(
                    this,
                    "Se requieren permisos de Bluetooth y ubicación para usar la aplicación",
                    Toast.LENGTH_LONG
                ).show()
            }
            return@registerForActivityResult
        }

        Log.d("ProbarBalanza2", "Todos los permisos otorgados")
        // Once every permission is granted, readiness is checked with one callback that logs and
        // another that finishes the activity.
        BluetoothPermissionsHelper.`ensureBluetoothReady$default`(
            BluetoothPermissionsHelper.INSTANCE, this,
            { Log.d("ProbarBalanza2", "Bluetooth listo") },
            { finish() }, null, 8, null
        )
    }

    private fun showExitDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.dialog_disconnect_title))
            .setMessage(getString(R.string.dialog_disconnect_message))
            .setPositiveButton(getString(R.string.action_disconnect_and_exit)) { dialog, _ ->
                viewModel.disconnect()
                // The disconnect is requested before finish, and the dialog is closed afterwards.
                finish()
                dialog.cancel()
            }
            .setNegativeButton(getString(R.string.action_cancel)) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    private fun requestPermissions() {
        val requiredPermissions = BluetoothPermissionsHelper.INSTANCE.getRequiredPermissions()

        // Verificar si ya tenemos los permisos
        val allGranted = requiredPermissions.all { permission ->
            ContextCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

        // The system prompt is launched only when at least one permission is missing. Otherwise
        // the result callback never runs, so readiness is checked here directly.
        if (!allGranted) {
            permissionLauncher.launch(requiredPermissions)
        } else {
            BluetoothPermissionsHelper.`ensureBluetoothReady$default`(
                BluetoothPermissionsHelper.INSTANCE, this,
                { Log.d("ProbarBalanza2", "Todo listo para usar Bluetooth") },
                { finish() }, null, 8, null
            )
        }
    }

    override fun onBackPressed() {
        // Leaving while connected or scanning first asks for confirmation. In any other state, the
        // default back handling applies.
        if (viewModel.getConnectionState() == ConnectionState.CONECTADO || viewModel.isScanning()) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)

        fieldName = intent.getStringExtra("campo")
        userName = intent.getStringExtra("user")

        setContent {
            // With an explicit owner, the same ScaleViewModel is returned on each recomposition
            // for as long as that owner lives.
            val uiViewModel = viewModel<ScaleViewModel>(
                viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            )


            viewModel = uiViewModel
            // Usar LaunchedEffect para inicializar el ViewModel
            LaunchedEffect(true) {
                // The constant key makes initialize run once when the content enters composition,
                // not on every recomposition.
                viewModel.initialize(this@ProbarBalanza2, fieldName, userName)
            }
            ProbarBalanzaScreen(
                viewModel = viewModel,
                context = this,
            )
        }
        requestPermissions()
    }

    companion object {}

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any scan when the activity is destroyed, whichever path led to it finishing.
        viewModel.stopScan()
    }
}
