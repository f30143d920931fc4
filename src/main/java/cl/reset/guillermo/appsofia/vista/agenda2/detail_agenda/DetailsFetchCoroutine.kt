/*
 * Returns the tasks stored for a date string through TaskController; the caller chooses which
 * thread this runs on.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import app.data.DailyCalendarTask
import app.database.TaskController

/** Consulta tareas por fecha. */
internal class DetailsFetchCoroutine(private val date: String) {
    suspend fun runSuspend(): Array<DailyCalendarTask> {
        return TaskController(DailyCalendarTask()).findTasksByDate(date)
    }
}
