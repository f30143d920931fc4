/*
 * Checks whether the device can scan for Bluetooth devices and, when it cannot, shows an alert
 * dialog that sends the user to the matching system screen. checkBluetoothState collects five
 * flags into a BluetoothCheckResult. ensureBluetoothReady tests those flags in a fixed order and
 * either runs onReady or shows the dialog for the first failing condition, handing the caller's
 * callbacks to the dialog buttons. Each dialog method has a static $default bridge that fills
 * omitted arguments with shared no-op Function0 singletons. The singleton holds no instance state;
 * every call works on the Activity it is given.
 */
package app.bluetooth;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import androidx.activity.result.ActivityResultLauncher;


import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cl.reset.guillermo.appsofia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BluetoothPermissionsHelper {

   private static final String TAG = "BluetoothPermissionsHelper";

   /**
    * Immutable snapshot of the five readiness flags at the moment checkBluetoothState ran. It does
    * not change if the user later alters settings or grants permissions.
    */
   public static final class BluetoothCheckResult {

      private final boolean isBluetoothEnabled;

      private final boolean isBluetoothSupported;

      private final boolean hasBluetoothPermissions;

      private final boolean hasLocationPermissions;

      private final boolean isGpsEnabled;

      /**
       * Argument order is supported, enabled, Bluetooth permissions, location permissions,
       * location service, which differs from the field order. All five are booleans, so a swapped
       * argument still compiles.
       */
      public BluetoothCheckResult(boolean isBluetoothSupported, boolean isBluetoothEnabled, boolean hasBluetoothPermissions, boolean hasLocationPermissions, boolean isGpsEnabled) {
         this.isBluetoothSupported = isBluetoothSupported;
         this.isBluetoothEnabled = isBluetoothEnabled;
         this.hasBluetoothPermissions = hasBluetoothPermissions;
         this.hasLocationPermissions = hasLocationPermissions;
         this.isGpsEnabled = isGpsEnabled;
      }

      public final boolean hasBluetoothPermissions() {
         return this.hasBluetoothPermissions;
      }

      public final boolean hasLocationPermissions() {
         return this.hasLocationPermissions;
      }

      public final boolean isBluetoothEnabled() {
         return this.isBluetoothEnabled;
      }

      public final boolean isBluetoothSupported() {
         return this.isBluetoothSupported;
      }

      public final boolean isGpsEnabled() {
         return this.isGpsEnabled;
      }

      /**
       * Value equality over all five flags, so two checks taken at different times compare equal
       * when nothing changed.
       */
      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof BluetoothCheckResult)) {
            return false;
         }
         BluetoothCheckResult that = (BluetoothCheckResult) other;
         if (this.isBluetoothSupported != that.isBluetoothSupported) {
            return false;
         }
         if (this.isBluetoothEnabled != that.isBluetoothEnabled) {
            return false;
         }
         if (this.hasBluetoothPermissions != that.hasBluetoothPermissions) {
            return false;
         }
         if (this.hasLocationPermissions != that.hasLocationPermissions) {
            return false;
         }
         return this.isGpsEnabled == that.isGpsEnabled;
      }

      /**
       * Folds the flags in as base-31 digits, the first one most significant. With all five true
       * the running value is 1, 32, 993, 30784, then 954305.
       */
      @Override
      public int hashCode() {
         int result = isBluetoothSupported ? 1 : 0;
         result = 31 * result + (isBluetoothEnabled ? 1 : 0);
         result = 31 * result + (hasBluetoothPermissions ? 1 : 0);
         result = 31 * result + (hasLocationPermissions ? 1 : 0);
         result = 31 * result + (isGpsEnabled ? 1 : 0);
         return result;
      }

      @NonNull
      @Override
      public String toString() {
         return "BluetoothCheckResult(" +
            "isBluetoothSupported=" + isBluetoothSupported + ", " +
            "isBluetoothEnabled=" + isBluetoothEnabled + ", " +
            "hasBluetoothPermissions=" + hasBluetoothPermissions + ", " +
            "hasLocationPermissions=" + hasLocationPermissions + ", " +
            "isGpsEnabled=" + isGpsEnabled +
            ")";
      }
   }

   /**
    * Shared instance used by the static handlers and bridges. The private constructor below keeps
    * other instances from being made.
    */
   public static final BluetoothPermissionsHelper INSTANCE = new BluetoothPermissionsHelper();

   private BluetoothPermissionsHelper() {
   }

   /**
    * Positive handler: starts the app-details settings screen and then runs onPositive. Starting
    * an activity returns at once, so the callback runs before the user comes back from settings.
    */
   private static final void onBluetoothDialogPositive(@NonNull Activity activity, @NonNull Function0 onPositive, @NonNull DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(activity, "$activity");
      Intrinsics.checkNotNullParameter(onPositive, "$onPositive");
      INSTANCE.openAppSettings(activity);
      onPositive.invoke();
   }

   /**
    * Negative handler: shows a long toast saying the app cannot work without permissions, cancels
    * the dialog, then runs onNegative.
    */
   private static final void onBluetoothDialogNegative(@NonNull Activity activity, @NonNull Function0 onNegative, @NonNull DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(activity, "$activity");
      Intrinsics.checkNotNullParameter(onNegative, "$onNegative");
      Toast.makeText(activity, "Sin permisos la aplicación no puede funcionar correctamente", Toast.LENGTH_LONG).show();
      dialog.cancel();
      onNegative.invoke();
   }

   /**
    * Each argument is null-checked, and a null throws before any dialog is built.
    * setCancelable(false) blocks the back press and outside taps, so the user must tap a button,
    * and that button's callback runs.
    */
   public final void showPermissionsDialog(@NonNull Activity activity, @NonNull String message, @NonNull Function0 onPositive, @NonNull Function0 onNegative) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(onPositive, "onPositive");
      Intrinsics.checkNotNullParameter(onNegative, "onNegative");
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Permisos Requeridos").setMessage(message).setPositiveButton("Ir a Configuración", (DialogInterface.OnClickListener) (dialog, which) -> {
         onBluetoothDialogPositive(activity, onPositive, dialog, which);
      }).setNegativeButton("Cancelar", (DialogInterface.OnClickListener) (dialog, which) -> {
         onBluetoothDialogNegative(activity, onNegative, dialog, which);
      }).setCancelable(false).show();
   }

   // Default-argument bridge: each set bit in the mask substitutes the default for that argument
   public static void showPermissionsDialog$default(BluetoothPermissionsHelper bluetoothPermissionsHelper, Activity activity, String message, Function0 onPositive, Function0 onNegative, int mask, Object marker) {
      // Bit 2 selects message, bit 4 onPositive and bit 8 onNegative; activity has no default.
      // ensureBluetoothReady passes mask 4, so its built message is kept and only onPositive
      // becomes the no-op default.
      if ((mask & 2) != 0) {
         message = "Esta aplicación necesita permisos de Bluetooth y ubicación para funcionar correctamente. ¿Desea ir a la configuración para activarlos?";
      }
      if ((mask & 4) != 0) {
         onPositive = DefaultPermissionsPositive.INSTANCE;
      }
      if ((mask & 8) != 0) {
         onNegative = DefaultPermissionsNegative.INSTANCE;
      }
      bluetoothPermissionsHelper.showPermissionsDialog(activity, message, onPositive, onNegative);
   }

   /**
    * Returns true and runs onReady only when every check passes. Otherwise it shows one dialog for
    * the first failing condition and returns false at once. The user's answer arrives later
    * through the button callbacks, so another call is needed to learn whether the problem was
    * fixed.
    */
   public final boolean ensureBluetoothReady(@NonNull Activity activity, @NonNull Function0 onReady, @NonNull Function0 onNotReady, @NonNull Function0 onBluetoothNotSupported) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(onReady, "onReady");
      Intrinsics.checkNotNullParameter(onNotReady, "onNotReady");
      Intrinsics.checkNotNullParameter(onBluetoothNotSupported, "onBluetoothNotSupported");
      // Checks run in this order: supported, enabled, location service, permissions. For example,
      // a device with Bluetooth off and permissions missing sees only the enable dialog; the
      // permissions dialog comes on a later call.
      BluetoothCheckResult result = checkBluetoothState(activity);
      if (!result.isBluetoothSupported()) {
         // onBluetoothNotSupported runs only when the user taps the dialog's single button.
         showBluetoothNotSupportedDialog(activity, new NotSupportedDismissAction(onBluetoothNotSupported));
         return false;
      } else if (!result.isBluetoothEnabled()) {
         // Mask 2 swaps the null onPositive for a no-op, so the positive button only calls
         // enableBluetooth. onNotReady runs only from the negative button.
         showBluetoothPermissionDialog$default(INSTANCE, activity, null, new BluetoothDisabledCancelAction(onNotReady), 2, null);
         return false;
      } else if (!result.isGpsEnabled()) {
         // Same pattern for the location service: the positive button opens location settings and
         // the negative one runs onNotReady.
         showLocationDisabledDialog$default(INSTANCE, activity, null, new LocationDisabledCancelAction(onNotReady), 2, null);
         return false;
      } else if (!result.hasBluetoothPermissions() || !result.hasLocationPermissions()) {
         // Lists only the permission groups whose flag is false. With both missing, String.join
         // puts a newline and bullet between Bluetooth and Ubicación, and the prefix supplies the
         // first bullet, so each name gets its own bulleted line.
         List missingPermissions = new ArrayList();
         if (!result.hasBluetoothPermissions()) {
            missingPermissions.add("Bluetooth");
         }
         if (!result.hasLocationPermissions()) {
            missingPermissions.add("Ubicación");
         }
         // Mask 4 keeps this message and defaults onPositive to a no-op. The positive button
         // therefore just opens app settings, while onNotReady runs from the negative button after
         // the toast.
         showPermissionsDialog$default(INSTANCE, activity, "Se requieren los siguientes permisos para escanear dispositivos:\n\n• " + String.join("\n• ", missingPermissions) + "\n\n¿Desea ir a la configuración para activarlos?", null, new PermissionsCancelAction(onNotReady), 4, null);
         return false;
      } else {
         // onReady runs synchronously, before true is returned.
         onReady.invoke();
         return true;
      }
   }

   // Default-argument bridge: each set bit in the mask substitutes the default for that argument
   public static boolean ensureBluetoothReady$default(BluetoothPermissionsHelper bluetoothPermissionsHelper, Activity activity, Function0 onReady, Function0 onNotReady, Function0 onBluetoothNotSupported, int mask, Object marker) {
      // Bit 2 is onReady, bit 4 onNotReady and bit 8 onBluetoothNotSupported. With mask 14 all
      // three are no-ops, leaving only the dialogs and the boolean result.
      if ((mask & 2) != 0) {
         onReady = DefaultReadyAction.INSTANCE;
      }
      if ((mask & 4) != 0) {
         onNotReady = DefaultNotReadyAction.INSTANCE;
      }
      if ((mask & 8) != 0) {
         onBluetoothNotSupported = DefaultNotSupportedAction.INSTANCE;
      }
      return bluetoothPermissionsHelper.ensureBluetoothReady(activity, onReady, onNotReady, onBluetoothNotSupported);
   }

   /**
    * Non-cancelable alert with one button, shown when no adapter exists. Its message comes from
    * string resources, and the button dismisses the dialog and then runs onDismiss.
    */
   public final void showBluetoothNotSupportedDialog(@NonNull Activity activity, @NonNull Function0 onDismiss) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Bluetooth No Soportado").setMessage(activity.getString(R.string.err_bluetooth_not_supported)).setPositiveButton("Aceptar", (DialogInterface.OnClickListener) (dialog, which) -> {
         onNotSupportedDismiss(onDismiss, dialog, which);
      }).setCancelable(false).show();
   }

   /**
    * Bit 2 replaces onDismiss with the no-op DefaultDismissAction.
    */
   public static void showBluetoothNotSupportedDialog$default(BluetoothPermissionsHelper bluetoothPermissionsHelper, Activity activity, Function0 onDismiss, int mask, Object marker) {
      if ((mask & 2) != 0) {
         onDismiss = DefaultDismissAction.INSTANCE;
      }
      bluetoothPermissionsHelper.showBluetoothNotSupportedDialog(activity, onDismiss);
   }

   /**
    * The dialog is dismissed before onDismiss runs.
    */
   private static final void onNotSupportedDismiss(@NonNull Function0 onDismiss, @NonNull DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(onDismiss, "$onDismiss");
      dialog.dismiss();
      onDismiss.invoke();
   }

   /**
    * Positive button calls enableBluetooth then onPositive; negative cancels then runs onNegative.
    * This dialog is cancelable and has no cancel listener, so closing it with back or an outside
    * tap runs neither callback.
    */
   public final void showBluetoothPermissionDialog(@NonNull Activity activity, @NonNull Function0 onPositive, @NonNull Function0 onNegative) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(onPositive, "onPositive");
      Intrinsics.checkNotNullParameter(onNegative, "onNegative");
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle(activity.getString(R.string.dialog_enable_bluetooth)).setMessage(activity.getString(R.string.dialog_msg_enable_bluetooth)).setPositiveButton(activity.getString(R.string.yes), (DialogInterface.OnClickListener) (dialog, which) -> onEnableBluetoothPositive(activity, onPositive, dialog, which)).setNegativeButton(activity.getString(R.string.not), (DialogInterface.OnClickListener) (dialog, which) -> onEnableBluetoothNegative(onNegative, dialog, which)).show();
   }

   /**
    * Bit 2 defaults onPositive and bit 4 onNegative; ensureBluetoothReady passes 2.
    */
   public static void showBluetoothPermissionDialog$default(BluetoothPermissionsHelper bluetoothPermissionsHelper, Activity activity, Function0 onPositive, Function0 onNegative, int mask, Object marker) {
      if ((mask & 2) != 0) {
         onPositive = DefaultEnableBluetoothPositive.INSTANCE;
      }
      if ((mask & 4) != 0) {
         onNegative = DefaultEnableBluetoothNegative.INSTANCE;
      }
      bluetoothPermissionsHelper.showBluetoothPermissionDialog(activity, onPositive, onNegative);
   }

   /**
    * enableBluetooth only starts the system request and returns, so onPositive runs before the
    * user has answered it.
    */
   private static final void onEnableBluetoothPositive(@NonNull Activity activity, @NonNull Function0 onPositive, @NonNull DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(activity, "$activity");
      Intrinsics.checkNotNullParameter(onPositive, "$onPositive");
      INSTANCE.enableBluetooth(activity);
      onPositive.invoke();
   }

   /**
    * This is the path by which ensureBluetoothReady's onNotReady is reached when the adapter is
    * off.
    */
   private static final void onEnableBluetoothNegative(@NonNull Function0 onNegative, @NonNull DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(onNegative, "$onNegative");
      dialog.cancel();
      onNegative.invoke();
   }

   /**
    * Same layout as the enable-Bluetooth dialog, but the positive button opens location settings.
    * It is also cancelable, and closing it by back press runs neither callback.
    */
   public final void showLocationDisabledDialog(@NonNull Activity activity, @NonNull Function0 onPositive, @NonNull Function0 onNegative) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(onPositive, "onPositive");
      Intrinsics.checkNotNullParameter(onNegative, "onNegative");
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Activar Ubicación").setMessage("El servicio de ubicación está desactivado. Para escanear dispositivos Bluetooth es necesario activar la ubicación.").setPositiveButton(activity.getString(R.string.yes), (DialogInterface.OnClickListener) (dialog, which) -> onLocationDialogPositive(activity, onPositive, dialog, which)).setNegativeButton(activity.getString(R.string.not), (DialogInterface.OnClickListener) (dialog, which) -> onLocationDialogNegative(onNegative, dialog, which)).show();
   }

   /**
    * Same mask layout as showBluetoothPermissionDialog$default.
    */
   public static void showLocationDisabledDialog$default(BluetoothPermissionsHelper bluetoothPermissionsHelper, Activity activity, Function0 onPositive, Function0 onNegative, int mask, Object marker) {
      if ((mask & 2) != 0) {
         onPositive = DefaultLocationPositive.INSTANCE;
      }
      if ((mask & 4) != 0) {
         onNegative = DefaultLocationNegative.INSTANCE;
      }
      bluetoothPermissionsHelper.showLocationDisabledDialog(activity, onPositive, onNegative);
   }

   /**
    * Opening settings returns immediately, so onPositive does not wait for the user.
    */
   private static final void onLocationDialogPositive(@NonNull Activity activity, @NonNull Function0 onPositive, @NonNull DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(activity, "$activity");
      Intrinsics.checkNotNullParameter(onPositive, "$onPositive");
      INSTANCE.openLocationSettings(activity);
      onPositive.invoke();
   }

   private static final void onLocationDialogNegative(@NonNull Function0 onNegative, @NonNull DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(onNegative, "$onNegative");
      dialog.cancel();
      onNegative.invoke();
   }

   /**
    * On API 31 (S) and later, both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be granted. Those
    * runtime permissions do not exist below S, so there it returns true without checking.
    */
   public final boolean hasBluetoothPermissions(@NonNull Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
         boolean hasConnectPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
         boolean hasScanPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
         return hasConnectPermission && hasScanPermission;
      }
      return true;
   }

   /**
    * Either fine or coarse location counts; a device with only coarse location granted returns
    * true.
    */
   public final boolean hasLocationPermissions(@NonNull Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      boolean hasFineLocation = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
      boolean hasCoarseLocation = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
      return hasFineLocation || hasCoarseLocation;
   }

   /**
    * A null default adapter means no Bluetooth hardware, which makes both isSupported and
    * isEnabled false. Permissions and the location service are still checked, so every flag is
    * filled in on any device.
    */
   public final BluetoothCheckResult checkBluetoothState(@NonNull Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
      boolean isSupported = bluetoothAdapter != null;
      boolean isEnabled = bluetoothAdapter != null ? bluetoothAdapter.isEnabled() : false;
      boolean hasBTPermissions = hasBluetoothPermissions(activity);
      boolean hasLocPermissions = hasLocationPermissions(activity);
      boolean isGpsEnabled = isLocationEnabled(activity);
      return new BluetoothCheckResult(isSupported, isEnabled, hasBTPermissions, hasLocPermissions, isGpsEnabled);
   }

   /**
    * True when either the GPS or the network provider is on, so network location alone sets
    * isGpsEnabled in the result. A missing or non-LocationManager service gives false.
    */
   public final boolean isLocationEnabled(@NonNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Object systemService = context.getSystemService(Context.LOCATION_SERVICE);
      LocationManager locationManager = systemService instanceof LocationManager ? (LocationManager) systemService : null;
      if (locationManager != null) {
         return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
      }
      return false;
   }

   /**
    * Takes a map of permission name to granted flag, such as a multiple-permission request result.
    * Returns true at the first denied entry for which the system would not show a rationale. An
    * empty map, or one where every denied entry still allows a rationale, returns false. A null
    * value fails when unboxed.
    */
   public final boolean hasPermanentlyDeniedPermissions(@NonNull Activity activity, @NonNull Map permissions) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      for (Map.Entry entry : (Iterable<Map.Entry>) permissions.entrySet()) {
         String permission = (String) entry.getKey();
         boolean isGranted = ((Boolean) entry.getValue()).booleanValue();
         if (!isGranted && !activity.shouldShowRequestPermissionRationale(permission)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Builds a new array on each call. On S and later it holds the two Bluetooth runtime
    * permissions plus fine location; below S, fine and coarse location only.
    */
   public final String[] getRequiredPermissions() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
         return new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION};
      }
      return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
   }

   /**
    * Addresses this app's details page with a package URI built from the activity's package name.
    * If starting the activity throws, for example when no settings screen matches, a short toast
    * is shown instead.
    */
   public final void openAppSettings(@NonNull Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      try {
         Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
         intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
         activity.startActivity(intent);
      } catch (Exception e) {
         Toast.makeText(activity, "No se pudo abrir la configuración", Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * Any failure to start the location sources screen becomes a short toast.
    */
   public final void openLocationSettings(@NonNull Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      try {
         Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
         activity.startActivity(intent);
      } catch (Exception e) {
         Toast.makeText(activity, "No se pudo abrir la configuración de ubicación", Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * Starts the system enable request with startActivity, so no result comes back to the caller.
    * On S and later it needs BLUETOOTH_CONNECT; without it the method only logs and the user sees
    * nothing. Exceptions are logged and shown as a toast.
    */
   public final void enableBluetooth(@NonNull Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Log.d(TAG, "Enable bluetooth");
      try {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
               Log.d(TAG, "13+ Tiene permisos de Bluetooth Connect y requiere activar bluetooth");
               Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
               activity.startActivity(intent);
            } else {
               Log.d(TAG, "13+ No tiene permiso de bluetooth_connect");
            }
         } else {
            Log.d(TAG, "-13 requiere activar bluetooth");
            Intent intent2 = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivity(intent2);
         }
      } catch (Exception e) {
         Log.d(TAG, "No se pudo activar Bluetooth");
         Toast.makeText(activity, "No se pudo activar Bluetooth", Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * Same request as enableBluetooth, but sent through the caller's launcher, so the user's answer
    * reaches the launcher's callback. On S and later without BLUETOOTH_CONNECT, a toast is shown
    * and nothing is launched.
    */
   public final void requestEnableBluetooth(@NonNull Activity activity, @NonNull ActivityResultLauncher launcher) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(launcher, "launcher");
      try {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
               Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
               launcher.launch(intent);
            } else {
               Toast.makeText(activity, "Se requiere permiso BLUETOOTH_CONNECT", Toast.LENGTH_SHORT).show();
            }
         } else {
            Intent intent2 = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            launcher.launch(intent2);
         }
      } catch (Exception e) {
         Toast.makeText(activity, "No se pudo solicitar activación de Bluetooth", Toast.LENGTH_SHORT).show();
      }
   }
}
