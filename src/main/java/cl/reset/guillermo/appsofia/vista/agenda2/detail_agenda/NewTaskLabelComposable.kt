/*
 * Draws the "new task" label shown inside the add button: a plus icon followed by localized text
 * from the activity's resources.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R

/** Etiqueta de nueva tarea con icono. */
internal class NewTaskLabelComposable(private val agenda: DetailsAgenda) {
    @Composable
    fun composeNewTaskLabel() {
        // Uses 10dp padding on each side and 5dp above and below; the icon and text sit on one
        // line, centred vertically and packed from the start.
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The accessibility description is a fixed string, while the visible text comes from
            // R.string.nueva_tarea; the 10dp end padding separates them.
            Icon(Icons.Filled.Add, "Nueva tarea", Modifier.padding(end = 10.dp))
            Text(agenda.getString(R.string.nueva_tarea))
        }
    }
}
