/*
 * Location receiver that stores each delivered value into locationActual, null included, replacing
 * the previous location.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import android.location.Location
import androidx.compose.runtime.MutableState

internal class LocationCallback(private val locationActual: MutableState<Location?>) : (Location?) -> Unit {

    override fun invoke(location: Location?) {
        handleLocation(location)
    }

    fun handleLocation(location: Location?) {
        locationActual.value = location
    }
}
