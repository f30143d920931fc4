package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import android.location.Location
import androidx.compose.runtime.MutableState

/** Recibe la ubicación y la guarda en el estado. */
internal class LocationListener2(private val locationState: MutableState<Location?>) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        AgendaContent.setLocation(locationState, location)
    }
}
