/*
 * Shows a floating button that opens the task editor for the selected date. The button is labelled
 * by NewTaskLabelComposable and appears only when the count read from countState is zero or more.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import java.util.Calendar

/** Botón para agregar nueva tarea. */
internal class AddButtonComposable(
    private val agenda: DetailsAgenda,
    private val dateState: MutableState<Calendar>,
    private val countState: MutableState<Int>
) {
    @Composable
    fun composeAddButton() {
        val count = AgendaContent.getCount(countState)
        if (count >= 0) {
            // Remembered per agenda and dateState; the action holds the state rather than a date,
            // so a click reads the date current at that moment.
            val openEditor = remember(agenda, dateState) { OpenEditorAction(agenda, dateState) }
            FloatingActionButton(onClick = { openEditor.openEditor() }) {
                NewTaskLabelComposable(agenda).composeNewTaskLabel()
            }
        }
    }
}
