/*
 * Launches EditorTask from the agenda activity with the date held in dateState; the date is read
 * on each call, not when the action is built.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.runtime.MutableState
import cl.reset.guillermo.appsofia.vista.agenda2.editor_task.EditorTask
import java.util.Calendar

/** Abre el editor con la fecha seleccionada. */
internal class OpenEditorAction(
    private val agenda: DetailsAgenda,
    private val dateState: MutableState<Calendar>
) {
    fun openEditor() {
        EditorTask.launch(agenda, AgendaStateHelper.getDate(dateState))
    }
}
