/*
 * Chip tap handler. While location is off, it blocks registration with a toast. Otherwise, a
 * selected item raises locationFlag to ask for confirmation, and an unselected one is saved at
 * once.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.logging.LocationUtils

internal class PlagueRowContentLocationGate(
    private val plaga: RegistroPlaga,
    private val save: () -> Unit,
    private val context: Context,
    private val found: MutableState<Boolean>,
    private val locationFlag: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val locationEnabled = LocationUtils.isLocationEnabled(plaga)
        if (!locationEnabled) {
            Toast.makeText(context, "Active la ubicación para poder registrar.", Toast.LENGTH_LONG).show()
        } else if (found.value) {
            locationFlag.value = true
        } else {
            save()
        }
    }
}
