/*
 * Answers two location questions: whether this app holds the location permissions, and whether
 * location is switched on for the device, choosing the system API by platform level.
 */
package app.logging;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public final class LocationUtils {
    public static final boolean hasLocationPermission(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Both fine and coarse permissions must be granted. Having only coarse
        // counts as no permission.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static final boolean isLocationEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.P) {
            // From Android 9 (P) the LocationManager reports the switch directly; when the service
            // is missing, location is treated as enabled.
            LocationManager locationManager = (LocationManager) context.getSystemService("location");
            if (locationManager != null) {
                return locationManager.isLocationEnabled();
            }
            return true;
        }
        // Older releases read the secure location_mode setting; a missing setting reads as 0,
        // which is LOCATION_MODE_OFF, so it counts as disabled.
        int locationMode = Settings.Secure.getInt(context.getContentResolver(), "location_mode", 0);
        if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {
            return true;
        }
        return false;
    }
}
