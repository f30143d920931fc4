/*
 * Shows a full-screen prompt for one RequirementDialog. Its button starts the matching action
 * through BluetoothPermissionsHelper, such as turning Bluetooth on, showing a permission dialog or
 * opening the location settings. Right after starting it, the screen reads every requirement again
 * with buildPermissionState, hands that snapshot to onResult and then calls onDismiss. The
 * snapshot is taken when the action starts, not after the user answers the dialog or settings
 * screen it opened.
 */
package app.composables

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.bluetooth.BluetoothPermissionsHelper
import app.database.BluetoothPermissionState
import app.database.CameraPermissionState
import app.database.GpsState
import app.database.LocationPermissionState
import app.database.NfcState
import app.database.PermissionHelper
import app.database.PermissionsState
import app.database.StoragePermissionState

private const val TAG = "PermissionRequestScreen"

/**
 * The screen shown for a missing requirement (source of the compiled PermissionRequestScreenKt.java):
 * its icon, title and message, and a button that asks for it (Bluetooth on, a permission dialog, the
 * location settings); then onResult gets the state read again and onDismiss runs.
 */
@Composable
fun PermissionRequestScreen(
    type: RequirementDialog,
    activity: ComponentActivity? = null,
    onResult: ((PermissionsState) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // An explicit activity wins. Otherwise the composition's context is used if it is a
    // ComponentActivity, and the value is null if it is not.
    val resolvedActivity = activity ?: context as? ComponentActivity
    Column(
        modifier = modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon, title, message and button text all come from the RequirementDialog entry.
        Icon(type.action, null, Modifier.size(120.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.height(32.dp))
        Text(type.title, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(16.dp))
        Text(type.message, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(48.dp))
        // The button is disabled only for BLUETOOTH_NOT_SUPPORTED, so that type never triggers
        // onResult or onDismiss from here.
        Button(
            onClick = {
                if (resolvedActivity != null) {
                    Log.d(TAG, "Permiso faltante: $type")
                    val helper = BluetoothPermissionsHelper.INSTANCE
                    // Each dialog case passes empty callbacks for both of the helper dialog's
                    // answers. NFC_ENABLE also goes through showPermissionsDialog, with a message
                    // asking to turn NFC on. Types not listed fall to the else branch and start no
                    // action.
                    when (type) {
                        RequirementDialog.BLUETOOTH_ENABLE -> {
                            helper.enableBluetooth(resolvedActivity)
                            Log.d(TAG, "Intentando activar Bluetooth")
                        }
                        RequirementDialog.BLUETOOTH_PERMISSIONS -> helper.showPermissionsDialog(resolvedActivity, "Se requieren permisos de Bluetooth para continuar. ¿Desea ir a la configuración para activarlos?", {}, {})
                        RequirementDialog.LOCATION_PERMISSIONS -> helper.showPermissionsDialog(resolvedActivity, "Se requieren permisos de ubicación para escanear dispositivos Bluetooth. ¿Desea ir a la configuración para activarlos?", {}, {})
                        RequirementDialog.GPS_ENABLE -> helper.openLocationSettings(resolvedActivity)
                        RequirementDialog.CAMERA_PERMISSION -> helper.showPermissionsDialog(resolvedActivity, "Se requiere permiso de cámara para continuar. ¿Desea ir a la configuración para activarlo?", {}, {})
                        RequirementDialog.NFC_ENABLE -> helper.showPermissionsDialog(resolvedActivity, "NFC está desactivado. Por favor, actívalo en la configuración del dispositivo.", {}, {})
                        else -> {}
                    }
                    // Runs for every type once an activity exists, including types the when leaves
                    // without an action.
                    onResult?.invoke(buildPermissionState(resolvedActivity))
                }
                onDismiss?.invoke()
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = type != RequirementDialog.BLUETOOTH_NOT_SUPPORTED
        ) {
            Text(type.buttonText)
        }
    }
}

/** Snapshot of every requirement the prompt can ask for, read from the activity at call time. */
fun buildPermissionState(activity: ComponentActivity): PermissionsState {
    // The Bluetooth, location and GPS flags come from this one helper check. The camera and
    // storage summaries come from PermissionHelper.
    val bluetooth = BluetoothPermissionsHelper.INSTANCE.checkBluetoothState(activity)
    val permissionHelper = PermissionHelper.companion
    // getDefaultAdapter returns null on devices without NFC, which gives NfcState(false, false).
    val nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
    // Raw location and storage permissions are checked one by one alongside the helpers' combined
    // answers, so callers see both.
    fun granted(permission: String) = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    return PermissionsState(
        BluetoothPermissionState(bluetooth.isBluetoothSupported, bluetooth.isBluetoothEnabled, bluetooth.hasBluetoothPermissions()),
        LocationPermissionState(bluetooth.hasLocationPermissions(), granted("android.permission.ACCESS_FINE_LOCATION"), granted("android.permission.ACCESS_COARSE_LOCATION")),
        GpsState(bluetooth.isGpsEnabled),
        CameraPermissionState(permissionHelper.hasCameraPermission(activity)),
        StoragePermissionState(permissionHelper.hasStoragePermissions(activity), granted("android.permission.READ_EXTERNAL_STORAGE"), granted("android.permission.WRITE_EXTERNAL_STORAGE")),
        NfcState(nfcAdapter != null, nfcAdapter?.isEnabled ?: false)
    )
}
