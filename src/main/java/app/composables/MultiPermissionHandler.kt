/*
 * Shows its content only once every requirement in requiredPermissions is met, and otherwise shows
 * a request screen for the first unmet one. A PermissionsState snapshot comes from
 * buildPermissionState and is refreshed in four places: on ON_RESUME, after a runtime permission
 * result, after an activity result, and through PermissionRequestScreen's onResult. Each new
 * snapshot restarts the LaunchedEffect, which picks the requirement to show and may launch the
 * system permission dialog. Two flags, requestLaunched and permissionRequested, stop that dialog
 * from being launched again for the same requirement until the target changes or onResult clears
 * them.
 */
package app.composables

import android.Manifest
import android.os.Build
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.database.PermissionsState

private const val TAG = "MultiPermissionHandler"

/**
 * Generic multi-permission handler that manages multiple permissions at once
 * 
 * This handler allows for more flexible permission management by handling
 * multiple permissions in a single component.
 *
 * @param requiredPermissions List of required permissions
 * @param onAction Callback called when all permissions are granted
 * @param onStateChanged Not used by this handler
 * @param modifier Modifier for the requirement screen
 * @param content Content to show when all permissions are granted
 */
@Composable
fun MultiPermissionHandler(
    requiredPermissions: List<RequirementDialog>,
    onAction: (() -> Unit)? = null,
    onStateChanged: ((Map<String, Boolean>) -> Unit)? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // When the context is not a ComponentActivity, every check below is skipped, so needContent
    // stays null and only the progress indicator is shown.
    val activity = context as? ComponentActivity
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle

    // Stays null until the first LaunchedEffect run builds and stores a snapshot.
    var permissionsState by remember { mutableStateOf<PermissionsState?>(null) }
    var needContent by remember { mutableStateOf<RequirementDialog?>(null) }
    var showContent by remember { mutableStateOf(false) }
    // Set after a denial for which the system would show a rationale, so the dialog is not
    // launched again automatically.
    var permissionRequested by remember { mutableStateOf(false) }
    // Set as soon as a request is made for the current requirement, and also when the result
    // arrives, so each requirement gets at most one automatic request.
    var requestLaunched by remember { mutableStateOf(false) }

    // The result map only decides the rationale flag; the snapshot is rebuilt from the activity
    // whatever the answers were.
    val requestPermissionsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        requestLaunched = true
        if (activity != null) {
            permissionsState = buildPermissionState(activity)

            // An empty result map counts as all granted, so permissionRequested is left unchanged.
            val allGranted = permissions.all { (_, isGranted) -> isGranted }
            if (!allGranted) {
                val shouldShowRationale = permissions.keys.any { permission ->
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    )
                }

                // If the denied permission cannot show a rationale, this stays false, but
                // requestLaunched is already true, so no new request is made either way.
                permissionRequested = shouldShowRationale
            }
        }
    }

    // Any result returned through this launcher replaces the snapshot, which restarts the check.
    rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (activity != null) {
            permissionsState = buildPermissionState(activity)
        }
    }

    // Requirements this code never requests itself, such as GPS_ENABLE, can only clear through a
    // new snapshot like this one taken on ON_RESUME, or through onResult.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (activity != null) {
                    permissionsState = buildPermissionState(activity)
                }
            }
        }

        lifecycleOwner.addObserver(observer)

        onDispose {
            lifecycleOwner.removeObserver(observer)
        }
    }

    // Check permissions whenever state or request status changes
    LaunchedEffect(permissionsState, requestLaunched, permissionRequested) {
        if (activity != null) {
            // On the first run the snapshot is built and stored; storing it changes a key, so the
            // effect runs again with the stored value.
            val state = permissionsState ?: buildPermissionState(activity).also {
                permissionsState = it
            }

            // Find first permission that needs to be requested
            var foundMissingPermission: RequirementDialog? = null

            // List order sets priority. For example, with [BLUETOOTH_PERMISSIONS,
            // LOCATION_PERMISSIONS] and both missing, the Bluetooth requirement is shown, and
            // location comes up only once Bluetooth is granted.
            for (requirement in requiredPermissions) {
                val isMissing = when (requirement) {
                    RequirementDialog.BLUETOOTH_ENABLE -> !state.bluetooth.isEnabled
                    RequirementDialog.BLUETOOTH_PERMISSIONS -> !state.bluetooth.hasPermissions
                    RequirementDialog.LOCATION_PERMISSIONS -> !state.location.isGranted
                    RequirementDialog.GPS_ENABLE -> !state.gps.isEnabled
                    RequirementDialog.CAMERA_PERMISSION -> !state.camera.isGranted
                    // A device without NFC support never blocks on NFC_ENABLE.
                    RequirementDialog.NFC_ENABLE -> state.nfc.isSupported && !state.nfc.isEnabled
                    // Counts as missing on devices without Bluetooth support, so the screen for
                    // this case is shown instead of the content.
                    RequirementDialog.BLUETOOTH_NOT_SUPPORTED -> !state.bluetooth.isSupported
                }
                if (isMissing) {
                    foundMissingPermission = requirement
                    break
                }
            }

            // Set the permission we need to request
            if (needContent != foundMissingPermission) {
                // When the target requirement changes, both flags are cleared so the new
                // requirement gets its own request; clearing them also restarts this effect.
                Log.d(TAG, "Change permission: $foundMissingPermission")
                requestLaunched = false
                permissionRequested = false
            }
            needContent = foundMissingPermission

            // The showContent guard makes onAction run once each time the state goes from
            // something missing to everything met, not on every re-check.
            if (foundMissingPermission == null) {
                // All permissions granted
                if (!showContent) {
                    showContent = true
                    onAction?.invoke()
                }
            } else {
                // If a requirement is lost later, for example Bluetooth turned off while the app
                // is paused, the content is hidden again on the next check.
                showContent = false
                
                // Request the permission if we haven't already
                if (!requestLaunched && !permissionRequested) {
                    Log.d(TAG, "Requesting permission: $foundMissingPermission")
                    when (foundMissingPermission) {
                        RequirementDialog.BLUETOOTH_PERMISSIONS -> {
                            requestLaunched = true
                            // On API 31 (S) and later, Bluetooth needs the runtime BLUETOOTH_SCAN
                            // and BLUETOOTH_CONNECT permissions; older versions get BLUETOOTH and
                            // BLUETOOTH_ADMIN.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                requestPermissionsLauncher.launch(
                                    arrayOf(
                                        Manifest.permission.BLUETOOTH_SCAN,
                                        Manifest.permission.BLUETOOTH_CONNECT,
                                    )
                                )
                            } else {
                                requestPermissionsLauncher.launch(
                                    arrayOf(
                                        Manifest.permission.BLUETOOTH,
                                        Manifest.permission.BLUETOOTH_ADMIN,
                                    )
                                )
                            }
                        }

                        RequirementDialog.LOCATION_PERMISSIONS -> {
                            requestLaunched = true
                            requestPermissionsLauncher.launch(
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                )
                            )
                        }

                        RequirementDialog.CAMERA_PERMISSION -> {
                            requestLaunched = true
                            requestPermissionsLauncher.launch(
                                arrayOf(
                                    Manifest.permission.CAMERA,
                                )
                            )
                        }

                        // Nothing is launched for these; the flag is set only so the check doesn't
                        // repeat, and PermissionRequestScreen handles them.
                        RequirementDialog.GPS_ENABLE,
                        RequirementDialog.BLUETOOTH_ENABLE,
                        RequirementDialog.BLUETOOTH_NOT_SUPPORTED,
                        RequirementDialog.NFC_ENABLE -> {
                            requestLaunched = true
                        }
                    }
                }
            }
        }
    }

    when {
        // Content wins over the request screen, and the spinner shows only when no requirement has
        // been found yet.
        showContent -> {
            content()
        }
        needContent != null -> {
            // onResult replaces the snapshot and clears both flags, so the next check may launch
            // the system dialog again for the same requirement.
            needContent?.let { permission ->
                PermissionRequestScreen(
                    type = permission,
                    activity = activity,
                    onResult = { s ->
                        permissionsState = s
                        requestLaunched = false
                        permissionRequested = false
                    },
                    modifier = modifier
                )
            }
        }
        else -> {
            // Nothing checked yet: show a small progress indicator
            Column(
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reached while the first check has not yet run, or for good when no
                // ComponentActivity is available.
                CircularProgressIndicator(modifier = Modifier.size(20.dp))
            }
        }
    }
}
