/*
 * Reacts to provider-change broadcasts by copying GPS availability into the shared status. It
 * bumps a counter each time a change finds location enabled.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.logging.LocationUtils

// Updates the location status when GPS is switched on or off
class ProviderChangeReceiver internal constructor(
    private val plaga: ListaRegistroPlaga,
    private val status: MutableState<ListaRegistroPlaga.LocationStatus?>,
    private val counter: MutableState<Int>
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // An intent without an action throws here, so the receiver relies on every broadcast
        // carrying one.
        val action = intent.action!!
        if (Regex("android.location.PROVIDERS_CHANGED").c(action)) {
            if (!LocationUtils.isLocationEnabled(plaga)) {
                setLocationStatus(status, ListaRegistroPlaga.LocationStatus.NO_GPS)
            } else {
                // Clearing to null also drops any NO_LOCATION, without rechecking permission.
                setLocationStatus(status, null)
                val current = readCounter(counter)
                writeCounter(counter, current + 1)
            }
        }
    }
}
