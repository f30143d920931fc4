/*
 * Checks a location fix and records attendance for the task at its coordinates, reporting the
 * outcome on two snackbar hosts; the save runs in a coroutine, so this returns before the save
 * finishes.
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

fun resolveLocation(
    location: Location?,
    scope: CoroutineScope,
    onLocationResolved: (DailyCalendarTask?) -> Unit,
    onSaved: () -> Unit,
    task: DailyCalendarTask,
    successNotifier: SnackbarHostState,
    errorNotifier: SnackbarHostState
) {
                // A null location becomes 0.0, so location = null takes the error branch below.
                val lat = location?.latitude ?: 0.0
                val lon = location?.longitude ?: 0.0

                // A zero coordinate is treated as a missing location fix
                if (lat == 0.0 || lon == 0.0) {
                    scope.launch {
                        launch {
                            errorNotifier.showSnackbar(buildString {
            append("Error al obtener ubicación, verifique GPS y permisos de localización")
        })
                        }
                    }
                } else {
        scope.launch {
                        // The TaskController call runs on the IO dispatcher, and its result is
                        // then handled back on the scope's dispatcher.
                        val result = withContext(Dispatchers.IO) {
                            val taskController = TaskController(task)
                            taskController.recordAttendanceAlt(lat, lon)
                        }
                        if (result.status) {
                            // showSnackbar suspends until the message is dismissed, so a child
                            // launch lets onSaved run without waiting for it.
                            launch {
                                successNotifier.showSnackbar("Entrada realizada")
                            }
                            onSaved()
                        } else {
                            launch {
                                errorNotifier.showSnackbar(result.errorMessage ?: "Error")
                            }
                        }
                    }
                }
                // Called right away on both branches, before the launched work completes.
                onLocationResolved(null)
}
