/*
 * Builds the initial location status for the screen: NO_GPS when location is off, NO_LOCATION when
 * permission is missing, otherwise null.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.logging.LocationUtils

internal class GpsStateInitializer(
    private val plaga: ListaRegistroPlaga,
    private val rationaleFlag: MutableState<Boolean>
) : () -> MutableState<ListaRegistroPlaga.LocationStatus?> {
    override fun invoke(): MutableState<ListaRegistroPlaga.LocationStatus?> {
        // Location is checked first, so with both missing NO_GPS wins, and only that branch raises
        // the rationale flag.
        return if (!LocationUtils.isLocationEnabled(plaga)) {
            setRationaleShown(rationaleFlag, true)
            mutableStateOf(ListaRegistroPlaga.LocationStatus.NO_GPS)
        } else if (!LocationUtils.hasLocationPermission(plaga)) {
            mutableStateOf(ListaRegistroPlaga.LocationStatus.NO_LOCATION)
        } else {
            mutableStateOf(null)
        }
    }
}
