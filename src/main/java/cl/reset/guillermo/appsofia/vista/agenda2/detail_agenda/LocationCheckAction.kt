/*
 * Decides, each time it is invoked, whether a visit may go on to onLocationFallback. The visit
 * must start today, and when both the session's locationCheckMode and the visit's propertyId are
 * non-zero, the location must not carry a zero coordinate. Otherwise a long toast is shown
 * instead.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import android.location.Location
import android.widget.Toast
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.data.DailyCalendarTask
import util.AppUtils

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal class LocationCheckAction(
    private val visit: DailyCalendarTask,
    private val location: Location?,
    private val agenda: DetailsAgenda,
    private val onLocationFallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Only a startDate equal to AppUtils().currentDate() reaches the location check; any other
        // value skips to the resource toast at the end.
        if (visit.startDate == AppUtils().currentDate())
        {
            // A missing location passes the check; only a zero coordinate fails it
            val availableApp =
                if (AppSofia.getSession().locationCheckMode != 0 && visit.propertyId != 0)
                    location?.latitude != 0.0 && location?.longitude != 0.0
                else
                    true
            if (availableApp)
                // With locationCheckMode or propertyId equal to 0, the coordinates are never
                // looked at and this always runs. A latitude of 0.0, even with a non-zero
                // longitude, leads to the toast.
                onLocationFallback.invoke()
            else
                Toast.makeText(agenda, "No es posible obtener ubicacion actual.", Toast.LENGTH_LONG).show()
            return
        }
        AppUtils().showToast(
            agenda.getString(R.string.la_visita_debe_realizarse_cuando_el),
            Toast.LENGTH_LONG,
            agenda
        )
    }
}
