/*
 * Tracks the device location and saves selected points through ControlRastreo when
 * TrackingSettings enables GPS control. The constructor builds the recorder and reports the
 * permission state. resumeTracking, stopIfEnabled and release then register and remove this
 * listener on the network and GPS providers. Each fix enters onLocationChanged, which records it
 * through handleLocationUpdate before passing it to the location callback. trackingActive prevents
 * double registration, and every change to it is reported through the tracking callback. A
 * disabled provider posts a notification that opens location settings.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import a9.f_2
import app.data.ClockTime
import app.database.WorkerUtils
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import com.google.android.gms.maps.model.LatLng

class LocationTracker(
    private val context: Context,
    private val registryOptions: RegistryOptions,
    private val dateTime: String,
    private val trackingSettings: TrackingSettings,
    private val onLocationCallback: ((Location) -> Unit)?,
    private val onTrackingCallback: ((Boolean) -> Unit)?,
    private val onNoPermissionCallback: ((Boolean) -> Unit)?
) : LocationListener {
    /**
     * The same text serves as the channel id, the channel name, the group id and the group name.
     */
    private val channelId = "Localización"
    private var locationManager: LocationManager? = null
    private var notificationManager: NotificationManager? = null
    private var trackingActive = false
    /**
     * Stays null when isControlGps is false, so handleLocationUpdate saves nothing and fixes only
     * reach onLocationCallback.
     */
    private var registrar: ControlRastreo? = null
    /**
     * The value 0.0 in lastLatitude or lastLongitude means no reference point has been taken yet.
     */
    private var lastLatitude = 0.0
    private var lastLongitude = 0.0
    private var minDistance = 0.0
    /**
     * The latest CambioUbicacion record. It is refreshed before the next move is saved to see
     * whether it is still active.
     */
    private var lastRecord: ClockTime? = null
    private val sessionInfo: WorkerUtils = WorkerUtils()

    init {
        if (trackingSettings.isControlGps) {
            registrar = ControlRastreo(
                registryOptions, dateTime, trackingSettings.timeGpsOption, trackingSettings.gpsTime, context
            )
            minDistance = trackingSettings.distance
        }
        // Reports true only when both permissions are granted. startTracking reports false again
        // if it later finds them missing.
        onNoPermissionCallback?.invoke(hasLocationPermission())
    }

    private fun showGpsDisabledNotification() {
        // Reuses the manager cached by initNotificationServices, or fetches and caches one when
        // that has not run or release cleared it.
        val manager = notificationManager
            ?: (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).also {
                notificationManager = it
            }
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setContentTitle("Localización desactivada")
            .setContentText("Verifique su configuración actual.")
        val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                // NEW_TASK is needed because the settings screen may be started from a
                // non-activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        val resultPendingIntent =
            TaskStackBuilder.create(context).run {
                addNextIntent(settingsIntent)
                getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
            }
        builder.addAction(
            NotificationCompat.Action(
                android.R.drawable.ic_menu_edit,
                context.getString(R.string.settings),
                resultPendingIntent
            )
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId)
        }
        // The fixed id 1 makes a repeated provider loss replace the shown notification instead of
        // adding another.
        manager?.notify(1, builder.build())
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Places the channel in the group of the same id, so createNotificationChannelGroup
            // must run first.
            val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH).apply {
                    enableLights(true)
                    enableVibration(true)
                    setGroup(channelId)
                    vibrationPattern =
                        longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                }
            notificationManager?.createNotificationChannel(channel)
        }
    }

    private fun createNotificationChannelGroup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val group = NotificationChannelGroup(channelId, channelId)
            val groups = listOf(group)
            notificationManager?.createNotificationChannelGroups(groups)
        }
    }

    private fun handleLocationUpdate(location: Location) {
        // Without a recorder, which happens when GPS control is off, no point is saved.
        val rastreador = registrar ?: return
        Log.d("LocationTracker", "handleLocationUpdate: $location")

        // The first fix becomes the reference point even when canRegister refuses the write, so
        // later fixes are measured from it. A fix lying exactly at latitude or longitude 0.0 also
        // takes this path.
        if (lastLatitude == 0.0 || lastLongitude == 0.0) {
            lastLatitude = location.latitude
            lastLongitude = location.longitude
            if (rastreador.canRegister(AppSofia.getWritableDb())) {
                rastreador.registerLocation(
                    LatLng(lastLatitude, lastLongitude), sessionInfo.currentTime(), sessionInfo.currentDate(),
                    AccionRegistro.NuevoRegistro.value, context, true
                )
            }
            return
        }
        
        // The result of f_2.b for the reference point and the new fix is compared with
        // minDistance. For example, with minDistance 50 a result of 30 saves nothing and keeps the
        // reference point, while a result of exactly 50 passes because the test is >=.
        val distance = f_2.b(
            LatLng(lastLatitude, lastLongitude), LatLng(location.latitude, location.longitude)
        )
        if (distance >= minDistance) {
            // While the previous change record still reports active, the move is skipped and the
            // reference point is not advanced, so the next fix is still measured from the older
            // point.
            val previousRecord = lastRecord?.let { rastreador.refreshRecord(it) }
            if (previousRecord != null && previousRecord.isActive()) {
                return
            }
            lastLatitude = location.latitude
            lastLongitude = location.longitude
            // Unlike the first fix, this path does not check canRegister before saving.
            rastreador.registerLocation(
                LatLng(lastLatitude, lastLongitude), sessionInfo.currentTime(), sessionInfo.currentDate(),
                AccionRegistro.CambioUbicacion.value, context, true
            )
            // Read back so the next qualifying move can check whether this record is still active.
            lastRecord = rastreador.getLastRecord(context, AccionRegistro.CambioUbicacion)
        }
    }

    private fun setTrackingActive(active: Boolean) {
        trackingActive = active
        onTrackingCallback?.invoke(active)
    }

    private fun initNotificationServices() {
        // Must be assigned before the group and channel are created, because both calls go through
        // notificationManager.
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannelGroup()
        createNotificationChannel()
    }

    @SuppressLint("MissingPermission")
    private fun startTracking() {
        // The guards run in this order: configuration, then an already active state, then
        // permissions. Only the missing-permission case notifies a callback.
        if (!trackingSettings.isControlGps) {
            Log.d("LocationTracker", "GPS control desactivado en configuración")
            return
        }
        if (trackingActive) {
            Log.d("LocationTracker", "Tracking ya está activo")
            return
        }
        if (!hasLocationPermission()) {
            Log.d("LocationTracker", "No tiene permisos de ubicación")
            onNoPermissionCallback?.invoke(false)
            return
        }

        try {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            
            val gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
            val networkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
            
            Log.d("LocationTracker", "GPS enabled: $gpsEnabled, Network enabled: $networkEnabled")
            
            // With no provider enabled, tracking stays inactive so a later resumeTracking tries again.
            if (!gpsEnabled && !networkEnabled) {
                Log.d("LocationTracker", "Ni GPS ni Network están habilitados en el dispositivo")
                return
            }
            
            // The GPS last-known fix is preferred. The network one is used only when GPS is off or
            // returned nothing.
            var lastKnownLocation: Location? = null
            
            // Intentar obtener la última ubicación conocida de GPS
            if (gpsEnabled) {
                lastKnownLocation = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }
            
            // Si GPS no tiene ubicación, intentar con Network
            if (networkEnabled) {
                val networkLocation = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                lastKnownLocation = lastKnownLocation ?: networkLocation
            }
            
            if (lastKnownLocation != null) {
                Log.d("LocationTracker", "Última ubicación conocida: lat=${lastKnownLocation.latitude}, lng=${lastKnownLocation.longitude}")
                // The cached fix goes through the same path as live fixes, so it can become the
                // first saved record before any updates are requested.
                onLocationChanged(lastKnownLocation)
            } else {
                Log.d("LocationTracker", "No hay ubicación conocida previa")
            }
            
            // Registrar Network primero
            if (networkEnabled) {
                // Both providers deliver to this listener, the network every 5 s and GPS every 10
                // s, each after at least 10 m. handleLocationUpdate may therefore receive fixes
                // from both providers, one after another.
                locationManager?.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 5000L, 10f, this
                )
                Log.d("LocationTracker", "✅ Network provider registrado (interval=5s, distance=10m)")
            }
            
            // Luego registrar GPS
            if (gpsEnabled) {
                locationManager?.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 10000L, 10f, this
                )
                Log.d("LocationTracker", "✅ GPS provider registrado (interval=10s, distance=10m)")
            }
            
            Log.d("LocationTracker", "✅ Tracking iniciado correctamente")

            Log.d("LocationTracker", "start tracking completo")
            // trackingActive becomes true only after the registrations. An early return or an
            // exception leaves it false, so a later resumeTracking tries again.
            setTrackingActive(true)
            initNotificationServices()
        } catch (e: Exception) {
            Log.e("LocationTracker", "Error al iniciar tracking", e)
            e.printStackTrace()
            return
        }
    }

    private fun stopTracking() {
        // When tracking is not active, the call returns at once and the tracking callback does not
        // fire.
        if (!trackingActive) return
        Log.d("LocationTracker", "stop traking")
        // A single call removes the registrations on both providers, since both use this listener.
        locationManager?.removeUpdates(this)
        setTrackingActive(false)
    }

    /**
     * After release, resumeTracking can still start again, because startTracking fetches a new
     * LocationManager.
     */
    fun release() {
        stopTracking()
        locationManager = null
        notificationManager = null
    }

    fun hasLocationPermission(): Boolean {
        val permissions = LOCATION_PERMISSIONS
        // Returns true only when every entry in LOCATION_PERMISSIONS, both fine and coarse, is
        // granted.
        return permissions.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun stopIfEnabled() {
        if (trackingSettings.isControlGps) {
            stopTracking()
        }
    }

    fun resumeTracking() {
        // Because permission is checked here, resuming without permission never reaches
        // startTracking, so onNoPermissionCallback is not called from this path.
        if (trackingSettings.isControlGps && hasLocationPermission()) {
            startTracking()
        }
    }

    override fun onLocationChanged(location: Location) {
        Log.d("LocationTracker", "⭐ onLocationChanged llamado - Provider: ${location.provider}, Lat: ${location.latitude}, Lng: ${location.longitude}, Accuracy: ${location.accuracy}m, Time: ${location.time}")
        // The fix is recorded before the external callback sees it.
        handleLocationUpdate(location)
        onLocationCallback?.invoke(location)
    }

    override fun onProviderDisabled(provider: String) {
        Log.d("LocationTracker", "❌ Provider deshabilitado: $provider")
        // Any provider being disabled posts the notification, not only GPS.
        showGpsDisabledNotification()
    }

    override fun onProviderEnabled(provider: String) {
        Log.d("LocationTracker", "✅ Provider habilitado: $provider")
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        Log.d("LocationTracker", "📊 Status changed - Provider: $provider, Status: $status")
    }

    companion object {
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}
