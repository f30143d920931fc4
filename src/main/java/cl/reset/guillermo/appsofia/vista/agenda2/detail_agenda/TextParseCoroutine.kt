package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import app.data.DailyCalendarTask
import app.database.TaskController

/** Consulta las tareas de la fecha dada. */
internal class TextParseCoroutine(private val text: String) {
    suspend fun runSuspend(): Array<DailyCalendarTask> {
        return TaskController(DailyCalendarTask()).findTasksByDate(text)
    }
}
