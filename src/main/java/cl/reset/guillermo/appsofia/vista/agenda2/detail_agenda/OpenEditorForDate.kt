/*
 * Opens the task editor from the agenda screen when invoked. It passes the chosen calendar date,
 * the flag true and the task's internalId to EditorTask.start.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import cl.reset.guillermo.appsofia.vista.agenda2.editor_task.EditorTask
import app.data.DailyCalendarTask
import java.util.Calendar

internal class OpenEditorForDate(
    private val agenda: DetailsAgenda,
    private val calendar: Calendar,
    private val task: DailyCalendarTask
) : () -> Unit {
    override fun invoke() {
        openEditor()
    }

    private fun openEditor() {
        EditorTask.start(agenda, calendar, true, task.internalId)
    }
}
