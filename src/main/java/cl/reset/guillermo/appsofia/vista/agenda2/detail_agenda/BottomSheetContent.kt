/*
 * Lays out a padded, full-width column with a title and two buttons, one for entry and one for
 * exit, each showing an icon and a localized label. Both click lambdas come from the caller, so
 * the composable keeps no state and only forwards taps. The activity is used only to resolve
 * string resources.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Login
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R

// Content of the bottom sheet that lets the user record an entry or an exit for a visit.
@Composable
fun draw(sheet: ColumnScope, activity: DetailsAgenda, onEntryClick: () -> Unit, onExitClick: () -> Unit) {
    // Top arrangement keeps the title and buttons packed at the top of the sheet whatever its
    // height.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            "Seleccionar Visita",
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.titleMedium
        )
        // Tapping calls onEntryClick with no arguments; the colors replace the default filled
        // style with a white container and primary-colored icon and text.
        Button(
            onClick = onEntryClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = MaterialTheme.colorScheme.primary
            )
        ) {
            Icon(Icons.Filled.Login, "Inicio", modifier = Modifier.padding(end = 10.dp))
            // The fixed 150 dp width gives the entry and exit labels the same width, so their
            // icons line up.
            Text(activity.getString(R.string.Asistencia_entrada), modifier = Modifier.width(150.dp))
        }
        // Styled like the entry button, but tapping calls onExitClick.
        Button(
            onClick = onExitClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = MaterialTheme.colorScheme.primary
            )
        ) {
            Icon(Icons.Filled.Logout, "Inicio", modifier = Modifier.padding(end = 10.dp))
            Text(activity.getString(R.string.Asistencia_salida), modifier = Modifier.width(150.dp))
        }
    }
}
