/*
 * Shows and edits a list of worker RUTs held as one comma-separated string: a card with one row
 * per RUT, and an add button that opens a search dialog. The selection is not stored here. Each
 * change builds a new string and hands it to onWorkersChanged, so the caller must pass it back as
 * selectedIds for the card to change. Worker names are matched by RUT against workers loaded for
 * the session's campo and user.
 */
package app.balance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import app.db.WorkerStore
import app.spray.Worker
import cl.reset.guillermo.appsofia.controlador.general.AppSofia

/**
 * The list of workers chosen for a record, kept as their RUTs separated by commas (its body is
 * missing from the tree; only its compiled lambdas remain: "Agregar Trabajador", "Eliminar", the
 * "Seleccionar Trabajador" dialog with "Buscar por nombre o RUT", "Buscar", "Limpiar", "Cancelar").
 * The dialog lists the session's active workers, filtered by name or RUT.
 */
@Composable
fun WorkerListSelector(
    selectedIds: String,
    onWorkersChanged: (String) -> Unit,
    title: String = "Trabajadores",
    readOnly: Boolean = false,
    singleSelection: Boolean = false
) {
    val session = AppSofia.getSession()
    // Remembered with no key, so the list is read once while this composable stays in composition
    // and a session change does not reload it. filterIsInstance drops entries that are not Worker.
    val workers = remember { WorkerStore.INSTANCE.listByCampo(session.getCampo(), session.getUser(), true).filterIsInstance<Worker>() }
    // Example: " a, ,b" gives [a, b]. Blank pieces from stray or trailing commas are dropped, so
    // an empty string means no workers.
    val selected = selectedIds.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    var dialogOpen by remember { mutableStateOf(false) }
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            selected.forEach { rut ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A RUT missing from the loaded workers still gets a row, with an empty name.
                    val name = workers.find { it.rut == rut }?.fullName ?: ""
                    Text("$rut $name", modifier = Modifier.weight(1f))
                    if (!readOnly) {
                        // The filter removes every copy of this RUT, so a RUT listed twice in
                        // selectedIds goes away with one tap.
                        IconButton(onClick = { onWorkersChanged(selected.filter { it != rut }.joinToString(",")) }) {
                            Icon(Icons.Default.Delete, "Eliminar")
                        }
                    }
                }
            }
            // In single selection the add button shows only while nothing is chosen, so the dialog
            // can add at most one RUT there.
            if (!readOnly && (!singleSelection || selected.isEmpty())) {
                Button(onClick = { dialogOpen = true }, modifier = Modifier.fillMaxWidth()) {
                    Icon(Icons.Default.Add, "Agregar")
                    Text("Agregar Trabajador")
                }
            }
        }
    }
    if (dialogOpen) {
        // These remember calls sit inside the if, so the search text and the filter reset each
        // time the dialog closes and reopens.
        var query by remember { mutableStateOf("") }
        var filter by remember { mutableStateOf("") }
        // RUTs already chosen are hidden. The filter matches RUT or name as a case-insensitive
        // substring, so the filter "per" shows "Juan Perez".
        val shown = workers.filter {
            it.rut !in selected && (filter.isEmpty() || it.rut.contains(filter, true) || it.fullName.contains(filter, true))
        }
        AlertDialog(
            onDismissRequest = { dialogOpen = false },
            title = { Text("Seleccionar Trabajador") },
            text = {
                Column {
                    OutlinedTextField(value = query, onValueChange = { query = it }, placeholder = { Text("Buscar por nombre o RUT") }, singleLine = true)
                    Row {
                        // The list changes only when Buscar is tapped, not on each keystroke.
                        // Spaces around the query are trimmed first.
                        TextButton(onClick = { filter = query.trim() }) { Text("Buscar") }
                        TextButton(onClick = { query = ""; filter = "" }) { Text("Limpiar") }
                    }
                    LazyColumn(modifier = Modifier.heightIn(max = 300.dp)) {
                        items(shown) { worker ->
                            Text(worker.rut + " " + worker.fullName, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable {
                                // Single selection replaces the list with this RUT. Otherwise the
                                // RUT is appended, so "a,b" plus "c" gives "a,b,c".
                                onWorkersChanged((if (singleSelection) listOf(worker.rut) else selected + worker.rut).joinToString(","))
                                dialogOpen = false
                            })
                        }
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { dialogOpen = false }) { Text("Cancelar") } }
        )
    }
}
