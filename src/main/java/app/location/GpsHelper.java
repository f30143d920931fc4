package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Location updates for the capture screens: while tracking, every fix from the GPS and network
 * providers is handed to the screen's LocationListener2. Written from its callers (the harvest,
 * weighing, attendance, spray-order and map screens), which start it in onStart/onResume and stop
 * it in onStop/onDestroy. Without the location permission, startTracking does nothing.
 */
public class GpsHelper implements LocationListener {

    /** What a screen implements to receive each fix. */
    public interface LocationListener2 {
        void onLocationChanged(Location location);
    }

    private final Context context;
    private final LocationListener2 listener;
    private boolean tracking;

    /** The screen itself receives the fixes; it must implement LocationListener2. */
    public GpsHelper(Context context) {
        this(context, (LocationListener2) context);
    }

    public GpsHelper(Context context, LocationListener2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void startTracking() {
        if (tracking || !hasPermission()) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(provider)) {
                manager.requestLocationUpdates(provider, 1000L, 0f, this, Looper.getMainLooper());
            }
        }
        tracking = true;
    }

    public void stopTracking() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(this);
        tracking = false;
    }

    public boolean isTracking() {
        return tracking;
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (listener != null) listener.onLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
