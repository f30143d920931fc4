/*
 * Deletes the task when invoked: a non-null task is deleted on the IO dispatcher, then a success
 * or error snackbar is shown, and onDeleted runs only on success.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.material3.SnackbarHostState
import app.data.DailyCalendarTask
import app.database.TaskController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteTaskFlow(
    private val task: DailyCalendarTask?,
    private val resume: (Any?) -> Unit,
    private val scope: CoroutineScope,
    private val onDeleted: () -> Unit,
    private val deletedNotifier: SnackbarHostState,
    private val errorNotifier: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        deleteTask()
    }

    private fun deleteTask() {
        if (task != null) {
            scope.launch {
                val res = withContext(Dispatchers.IO) { TaskController(task).delete() }
                if (res.status) {
                    // The snackbar gets its own child coroutine because showSnackbar suspends
                    // until dismissed, so onDeleted is not held back by it.
                    launch {
                        deletedNotifier.showSnackbar("Tarea eliminada")
                    }
                    onDeleted()
                } else {
                    launch {
                        errorNotifier.showSnackbar(res.errorMessage ?: "Error al eliminar tarea")
                    }
                }
            }
        }
        // Runs right after the launch and also when task is null, so the caller resumes before the
        // delete finishes.
        resume(null)
    }
}
