/*
 * Lets the user pick a machine through a card that opens a list dialog of the machines found for
 * ownerField, which defaults to the session's campo. The selection lives with the caller. Choosing
 * a machine calls onMaquinariaSelected and closes the dialog, and the card shows whatever
 * selectedMaquinaria is passed back. No option reports null, because the callback takes a non-null
 * machine, so a choice can be replaced but not cleared here.
 */
package app.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Agriculture
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.Maquinaria
import app.db.MachineryDao
import cl.reset.guillermo.appsofia.controlador.general.AppSofia

/**
 * Machine picker (source of the compiled MaquinariaSelectorKt.java): a card with the title and the
 * chosen machine; tapping it opens a dialog listing the campo's machines (MachineryDao), one card
 * each; tapping a card picks it.
 */
@Composable
fun maquinariaSelector(
    selectedMaquinaria: Maquinaria?,
    onMaquinariaSelected: (Maquinaria) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    title: String = "Maquinaria",
    ownerField: String = AppSofia.getSession().getCampo()
) {
    var dialogShown by remember { mutableStateOf(false) }
    // When enabled is false, taps are ignored and the dialog cannot open.
    Card(modifier = modifier.fillMaxWidth().clickable(enabled = enabled) { dialogShown = true }) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Agriculture, "Maquinaria", Modifier.padding(end = 12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.labelMedium)
                // The order of the checks matters. Null shows the prompt, and a blank toString
                // shows "Sin modelo". Otherwise modelo is shown, falling back to toString when
                // modelo is blank.
                val summary = when {
                    selectedMaquinaria == null -> "Seleccionar maquinaria"
                    selectedMaquinaria.toString().isBlank() -> "Sin modelo"
                    else -> selectedMaquinaria.modelo.ifBlank { selectedMaquinaria.toString() }
                }
                Text(summary, fontWeight = FontWeight.Bold)
            }
            Icon(Icons.Default.Search, "Seleccionar")
        }
    }
    if (dialogShown) {
        // Keyed on ownerField and built only while the dialog is shown, so the machines are read
        // again each time the dialog opens or the field changes. filterIsInstance drops entries
        // that are not Maquinaria.
        val machines = remember(ownerField) { MachineryDao.instance.findByField(ownerField).filterIsInstance<Maquinaria>() }
        // Cancelar sits in the confirm slot and only closes the dialog. Like an outside dismissal,
        // it leaves the selection unchanged.
        AlertDialog(
            onDismissRequest = { dialogShown = false },
            title = { Text("Seleccionar Maquinaria") },
            text = {
                if (machines.isEmpty()) {
                    Text("No hay maquinarias disponibles")
                } else {
                    LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
                        items(machines) { machine ->
                            Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable {
                                onMaquinariaSelected(machine)
                                dialogShown = false
                            }) {
                                Column(modifier = Modifier.padding(12.dp)) {
                                    // Each card shows modelo, then marca and plate joined by a
                                    // space.
                                    Text(machine.modelo, fontWeight = FontWeight.Bold)
                                    Text(machine.marca + " " + machine.plate, style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { dialogShown = false }) { Text("Cancelar") } }
        )
    }
}
