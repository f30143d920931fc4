/*
 * Turns a permission result into a location status: denied sets NO_LOCATION and granted clears it
 * to null, so any earlier NO_GPS is overwritten either way.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState

internal class LocationPermissionCallback(
    private val location: MutableState<ListaRegistroPlaga.LocationStatus?>
) : (Boolean) -> Unit {
    fun handleLocationAvailability(granted: Boolean) {
        if (!granted) setLocationStatus(location, ListaRegistroPlaga.LocationStatus.NO_LOCATION) else setLocationStatus(
            location,
            null
        )
    }

    override fun invoke(granted: Boolean) {
        handleLocationAvailability(granted)
    }
}
