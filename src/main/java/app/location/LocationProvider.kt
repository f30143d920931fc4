/*
 * Gets the device's location for the UI and gates it behind location permissions.
 * requestLastLocation reports one cached fix, from the fused client when Google Play services is
 * available and otherwise from the GPS provider's last known fix. requestLocation forwards that
 * cached fix and then registers live updates: continuous fused updates, or a GPS listener that
 * removes itself after one fix. It records that registration in a ConcurrentReturn so the caller
 * can remove it later. validatePermissions is a composable that asks for permissions once and
 * composes either the caller's content or an error. Every path needs both fine and coarse location
 * granted and reports null otherwise.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.ui.modal.RationaleData
import app.ui.modal.RationaleModal
import app.ui.modal.rememberRationaleData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class LocationProvider(
    private val context: Context
) {
    /**
     * Stays null until registerLocationListener or queryLastKnownLocation runs, which happens only
     * on the path without Play services; both of them reassign it on each call.
     */
    var locationManager: LocationManager? = null
        private set
    val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Any result other than SUCCESS counts as unavailable and sends callers to the LocationManager
     * path.
     */
    private fun isPlayServicesAvailable(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
        return resultCode == ConnectionResult.SUCCESS
    }

    /**
     * Returns the listener so requestLocation can store it in the holder. It returns null after
     * reporting null when either permission is missing, so the holder then keeps no registration.
     */
    private fun registerLocationListener(
        onLocationResult: (Location?) -> Unit
    ): LocationListener? {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val hasLocationPermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (!hasLocationPermission) {
            onLocationResult(null)
            return null
        }

        // A one-shot listener: the first fix is delivered and the listener removes itself. A
        // disabled provider reports null but leaves the listener registered.
        val locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                onLocationResult(location)
                locationManager?.removeUpdates(this)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {
            }

            override fun onProviderDisabled(provider: String) {
                onLocationResult(null)
            }
        }

        // A zero time and zero distance threshold asks for every GPS fix, though the listener
        // keeps only the first.
        locationManager?.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            0L, // Minimum time interval between updates
            0f, // Minimum distance between updates
            locationListener
        )

        return locationListener
    }

    /**
     * Reads the GPS provider's cached fix synchronously, so onComplete runs before this returns
     * and may receive null when no fix is cached.
     */
    private fun queryLastKnownLocation(onComplete: (Location?) -> Unit) {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val hasLocationPermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

        if (!hasLocationPermission) {
            onComplete(null)
            return
        }
        onComplete(locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER))
    }

    /**
     * The callback can run several times: first with the cached location if there is one, then
     * with each live update. The returned holder is filled only inside the last-location callback,
     * so its fields stay null until that runs; a holder disposed before then gets no registration.
     */
    fun requestLocation(
        onLocationResult: (Location?) -> Unit
    ): ConcurrentReturn {
        // Both fields start null. On the Play services path the holder is returned before the
        // asynchronous last-location result fills it.
        val locationHolder = ConcurrentReturn(
            locationCallback = null, locationManagerListener = null
        )
        requestLastLocation { location ->
            if (locationHolder.disposed) return@requestLastLocation
            // A null cached fix is not forwarded, so the caller's first call carries a real
            // location or comes from a later step.
            if (location != null) {
                onLocationResult(location)
            }
            when {
                // This checks the same availability as requestLastLocation, so the live updates
                // normally come from the same source that gave the cached fix.
                isPlayServicesAvailable() -> {
                    val hasLocationPermission =
                        ContextCompat.checkSelfPermission(
                            context, Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(
                                    context, Manifest.permission.ACCESS_COARSE_LOCATION
                                ) == PackageManager.PERMISSION_GRANTED

                    // Permissions are checked again because they can be revoked between the
                    // cached-fix request and this callback.
                    if (!hasLocationPermission) {
                        onLocationResult(null)
                        return@requestLastLocation
                    }
                    // The callback is kept on the holder so the caller can pass that same object
                    // to removeLocationUpdates.
                    locationHolder.locationCallback = object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            super.onLocationResult(locationResult)
                            // lastLocation is the newest fix in the delivered batch; the caller's
                            // callback receives each batch.
                            onLocationResult(locationResult.lastLocation)
                        }
                    }

                    // High accuracy with zero intervals asks for updates as fast as the provider
                    // gives them. Unlike the GPS listener, these keep coming until the caller
                    // removes the callback.
                    val locationRequest = LocationRequest.create().apply {
                        setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        setInterval(0)
                        setFastestInterval(0)
                    }
                    fusedLocationClient.requestLocationUpdates(
                        locationRequest,
                        locationHolder.locationCallback!!,
                        null
                    )
                }

                else -> {
                    // Stores null here when permissions are missing, because
                    // registerLocationListener has already reported null.
                    locationHolder.locationManagerListener = registerLocationListener(onLocationResult)
                }
            }
        }
        return locationHolder
    }

    @Composable
    fun validatePermissions(
        error: @Composable (String) -> Unit, callback: @Composable () -> Unit
    ) {
        // Both flags start true and turn false only when a check or a request result finds a
        // denial; rememberSaveable keeps their values across recreation.
        var fineLocationState by rememberSaveable { mutableStateOf(true) }
        var coarseLocationState by rememberSaveable { mutableStateOf(true) }
        val context: Context = LocalContext.current
        var showRationale = rememberRationaleData()

        // request fine and coarse together: a second request while one is pending is refused
        val acquireFineLocationPermissions = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions()
        ) { granted: Map<String, Boolean> ->
            fineLocationState = granted[Manifest.permission.ACCESS_FINE_LOCATION] == true
            // A missing key counts as denied, because a result map without the permission compares
            // unequal to true.
            coarseLocationState = granted[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        }

        // request single permission
        val acquireCoarseLocationPermissions = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            coarseLocationState = isGranted
        }

        // This is called `side effect in compose`
        LaunchedEffect(true) {
            // LaunchedEffect with a constant key runs once each time this enters composition. If
            // fine is denied, fine and coarse are requested together. If fine is granted but
            // coarse is denied, only coarse is requested. If both are granted, nothing is
            // launched.
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_DENIED
            ) {
                fineLocationState = false
                acquireFineLocationPermissions.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            } else if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_DENIED
            ) {
                coarseLocationState = false
                acquireCoarseLocationPermissions.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }
        // When the modal is dismissed, the local is replaced with RationaleData whose first
        // argument is false.
        RationaleModal(rationale = showRationale) {
            showRationale = RationaleData(false, "Requiere permisos")
        }

        // both permissions granted
        if (fineLocationState && coarseLocationState) {
            // With both flags true, the caller's content is composed instead of an error.
            callback()
        } else when {
            // only access to approximate location (a general area)
            !fineLocationState -> error(Manifest.permission.ACCESS_FINE_LOCATION)

            // Reached only when fine is granted and coarse is denied. For example, a user who
            // allows only approximate location gives fine false and coarse true, so error receives
            // ACCESS_FINE_LOCATION from the branch above.
            !coarseLocationState -> error(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    /**
     * Without Play services the GPS cache is read synchronously. With them, the fused client
     * answers asynchronously, and its success result can still be null when no location is cached.
     */
    fun requestLastLocation(onLocationResult: (Location?) -> Unit) {
        if (!isPlayServicesAvailable()) {
            queryLastKnownLocation(onComplete = onLocationResult)
            return
        }
        val hasLocationPermission =
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED

        if (!hasLocationPermission) {
            onLocationResult(null)
            return
        }

        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            onLocationResult(location)
        }.addOnFailureListener {
            // A failed task is reported as null, so the caller gets exactly one call whether the
            // task succeeds or fails.
            onLocationResult(null)
        }
    }

    /**
     * Mutable holder for whichever update registration requestLocation makes; at most one field is
     * set. The caller sets disposed when it removes them, so a late last-location result adds none.
     */
    data class ConcurrentReturn(
        var locationCallback: LocationCallback?,
        var locationManagerListener: LocationListener?,
        var disposed: Boolean = false
    )

}
