/*
 * Records attendance for a task at the given location when invoked. A usable fix is sent through
 * TaskController.recordAttendance on the IO dispatcher, and the result goes to one of two snackbar
 * hosts. onSaved runs only on success, and resume receives null on every path.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import android.location.Location
import androidx.compose.material3.SnackbarHostState
import app.data.DailyCalendarTask
import app.database.TaskController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FetchLocationAndSave(
    private val location: Location?,
    private val scope: CoroutineScope,
    private val resume: (Any?) -> Unit,
    private val onSaved: () -> Unit,
    private val task: DailyCalendarTask,
    private val successNotifier: SnackbarHostState,
    private val errorNotifier: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        saveAtCurrentLocation()
    }

    private fun saveAtCurrentLocation() {
        // A null location falls back to 0.0 for both coordinates, so it takes the error branch
        // below.
        val lat = location?.latitude ?: 0.0
        val lon = location?.longitude ?: 0.0
        // A zero coordinate is treated as a missing location fix
        if (lat == 0.0 || lon == 0.0) {
            // One zero coordinate is enough to reject the fix: for example, latitude -33.4 with
            // longitude 0.0 saves nothing.
            scope.launch {
                errorNotifier.showSnackbar("Error al obtener ubicación, verifique GPS y permisos de localización")
            }
        } else {
            scope.launch {
                val res = withContext(Dispatchers.IO) {
                    TaskController(task).recordAttendance(lat, lon)
                }
                if (res.status) {
                    launch {
                        successNotifier.showSnackbar("Salida realizada")
                    }
                    // The success snackbar was launched separately, so onSaved runs without
                    // waiting for it to be dismissed.
                    onSaved()
                } else {
                    launch {
                        errorNotifier.showSnackbar(res.errorMessage ?: "Error")
                    }
                }
            }
        }
        // Called right after launching, before the save has completed.
        resume(null)
    }
}
