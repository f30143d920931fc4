/*
 * Guard for registering: it returns true when location is enabled for plaga. Otherwise it shows a
 * long toast asking the user to turn location on and returns false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import android.content.Context
import android.widget.Toast
import app.logging.LocationUtils

internal class LocationCheckAction(
	private val plaga: RegistroPlaga,
	private val context: Context
) : Function0<Boolean> {

	override fun invoke(): Boolean {
		if (LocationUtils.isLocationEnabled(plaga)) {
			return true
		}
		Toast.makeText(context, "Active la ubicación para poder registrar.", Toast.LENGTH_LONG).show()
		return false
	}
}
