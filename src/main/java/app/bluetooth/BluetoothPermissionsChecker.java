/*
 * Allows an Activity to start only when Bluetooth and location permissions are granted and the
 * device state is ready. launch stores the target intent and the permission launcher, runs the
 * checks, and starts the intent only if every check passes. When runtime permissions are missing,
 * the checks fire a request through the launcher, and the grant result is expected in
 * onPermissionsResult. That method re-runs the checks and starts the stored intent, or else shows
 * a settings dialog or a toast. The pending intent is the state shared by these two paths, and it
 * is cleared after each result.
 */
package app.bluetooth;

import app.database.WorkerUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothPermissionsChecker {

    private final Context context;
    private final Activity activity;
    private Intent intent = null;
    private ActivityResultLauncher<String[]> activityResult = null;

    public BluetoothPermissionsChecker(Context context, Activity activity, Intent intent,
                                       ActivityResultLauncher<String[]> activityResult) {
        this.context = context;
        this.activity = activity;
        this.intent = intent;
        this.activityResult = activityResult;
    }

    /**
     * The checks run in a fixed order and stop at the first failure, each showing its own prompt:
     * runtime permissions, adapter support, adapter enabled, location permissions, GPS. Returns
     * true only when all of them pass.
     */
    private boolean checkPermissions(Context ctx, Activity act) {
        String[] permissions = BluetoothPermissionsHelper.INSTANCE.getRequiredPermissions();
        boolean allPermissionsGranted = true;
        for (String perm : permissions) {
            int permissionState = ContextCompat.checkSelfPermission(ctx, perm);
            // One missing permission is enough to request the whole set again.
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            }
        }

        if (!allPermissionsGranted) {
            // Without a launcher this still returns false but asks the user for nothing.
            if(activityResult != null) activityResult.launch((permissions));
            return false;
        }

        BluetoothPermissionsHelper.BluetoothCheckResult result = 
            BluetoothPermissionsHelper.INSTANCE.checkBluetoothState(act);

        // Los diálogos se muestran con sus valores por defecto
        if (!result.isBluetoothSupported()) {
            BluetoothPermissionsHelper.showBluetoothNotSupportedDialog$default(BluetoothPermissionsHelper.INSTANCE,
                act, null, 2, null);
            return false;
        }

        if (!result.isBluetoothEnabled()) {
            BluetoothPermissionsHelper.showBluetoothPermissionDialog$default(BluetoothPermissionsHelper.INSTANCE,
                act, null, null, 6, null);
            return false;
        }

        if (!result.hasLocationPermissions()) {
            BluetoothPermissionsHelper.showLocationDisabledDialog$default(BluetoothPermissionsHelper.INSTANCE,
                act, null, null, 6, null);
            return false;
        }

        // GPS being off opens the system location settings instead of showing a dialog.
        if (!result.isGpsEnabled()) {
            BluetoothPermissionsHelper.INSTANCE.openLocationSettings(act);
            return false;
        }

        return true;
    }

   public void onPermissionsResult(Map<java.lang.String, java.lang.Boolean> permissions) {
        // allMatch returns true for an empty map, so an empty result counts as all granted.
        boolean allGranted = permissions.entrySet().stream().allMatch((v) -> v.getValue());
        if (allGranted && intent != null) {
            // The checks run again because granting permissions does not switch on the adapter or
            // GPS.
            if (checkPermissions(context, activity)) context.startActivity(intent);
            // Cleared even when the checks fail, so a later grant does not start the intent
            // without a new launch().
            intent = null; // Resetear después de usar
            return;
        }

        // Permanently denied permissions can only be changed in system settings, hence the dialog
        // that offers to go there.
        if (BluetoothPermissionsHelper.INSTANCE.hasPermanentlyDeniedPermissions(activity, 
                permissions)) {

            BluetoothPermissionsHelper.showPermissionsDialog$default(BluetoothPermissionsHelper.INSTANCE,
                activity,
                "Esta aplicación necesita permisos de Bluetooth y ubicación para trabajar con balanzas. " +
                "¿Desea ir a la configuración para activarlos?",
                null,
                null,
                12,
                null);
        } else {
            new WorkerUtils().showToast("Se requieren permisos de Bluetooth y ubicación para esta función", Toast.LENGTH_LONG, context);
        }
        intent = null; // Resetear en caso de falla
    }

    /**
     * Both fields are stored before checking because checkPermissions reads the launcher and
     * onPermissionsResult reads the intent.
     */
    public void launch(ActivityResultLauncher<String[]> activityResult, Intent intentTo) {
        this.intent = intentTo;
        this.activityResult = activityResult;
        if (checkPermissions(context, activity)) {
            context.startActivity(intent);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BluetoothPermissionsChecker)) return false;
        BluetoothPermissionsChecker other = (BluetoothPermissionsChecker) o;
        if (!Intrinsics.areEqual(this.context, other.context)) return false;
        if (!Intrinsics.areEqual(this.activity, other.activity)) return false;
        if (!Intrinsics.areEqual(this.intent, other.intent)) return false;
        if (!Intrinsics.areEqual(this.activityResult, other.activityResult)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // context and activity are dereferenced, so both must be non-null; the nullable fields
        // hash to 0, which matches equals.
        int result = context.hashCode();
        result = 31 * result + activity.hashCode();
        result = 31 * result + (intent == null ? 0 : intent.hashCode());
        result = 31 * result + (activityResult == null ? 0 : activityResult.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "BluetoothCheckerPermissionsData(context=" + context +
            ", activity=" + activity +
            ", intent=" + intent +
            ", activityResult=" + activityResult + ")";
    }
}
