/*
 * Lets the user pick a cuartel, or clear the choice, through a card that opens a list dialog. The
 * card only shows the selected value it is given. Choosing an option calls onBarrackSelected and
 * closes the dialog, so the caller must store the result and pass it back as selected. The dialog
 * loads every cuartel from CuartelRepository and puts a first option that reports null.
 */
package app.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Layers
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.Barrack
import app.db.CuartelRepository

/**
 * Selector reutilizable de cuartel (source of the compiled BarrackSelector.java): a card showing
 * the label and the chosen cuartel; tapping it opens a dialog listing the campo's cuarteles, with
 * a leading entry that reports null.
 */
@Composable
fun barrackSelector(
    selected: Barrack?,
    onBarrackSelected: (Barrack?) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String = "Cuartel"
) {
    var dialogOpen by remember { mutableStateOf(false) }
    // When enabled is false, taps are ignored and the dialog cannot open. The card still shows the
    // current value.
    Card(modifier = modifier.fillMaxWidth().clickable(enabled = enabled) { dialogOpen = true }) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Layers, "Cuartel", Modifier.padding(end = 12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(label, style = MaterialTheme.typography.labelMedium)
                // A null selection shows the prompt text in place of a name.
                Text(selected?.name ?: "Seleccionar cuartel", fontWeight = FontWeight.Bold)
            }
            Icon(Icons.Default.Search, "Seleccionar")
        }
    }
    if (dialogOpen) {
        // Both choosing and dismissing close the dialog. Only choosing reports a value, so
        // dismissing keeps the previous selection.
        showBarrackSelectionDialog(
            onDismiss = { dialogOpen = false },
            onBarrackSelected = { onBarrackSelected(it); dialogOpen = false }
        )
    }
}

@Composable
private fun showBarrackSelectionDialog(onDismiss: () -> Unit, onBarrackSelected: (Barrack?) -> Unit) {
    val context = LocalContext.current
    // Remembered with no key inside the dialog, so the list is read again each time the dialog
    // opens and kept while it stays open. filterIsInstance drops entries that are not Barrack.
    val barracks = remember { CuartelRepository.INSTANCE.listAll(context).filterIsInstance<Barrack>() }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Seleccionar Cuartel") },
        text = {
            if (barracks.isEmpty()) {
                // With no cuarteles the null option is not offered either, so Cancelar is the only
                // way out.
                Text("No hay cuarteles disponibles")
            } else {
                LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
                    // The leading item passes null, which lets the user clear the current
                    // selection.
                    item { OptionView(null, onBarrackSelected) }
                    items(barracks) { OptionView(it, onBarrackSelected) }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancelar") } }
    )
}

@Composable
private fun OptionView(barrack: Barrack?, onSelect: (Barrack?) -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { onSelect(barrack) }) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Layers, null, Modifier.size(32.dp).padding(end = 8.dp))
            Column {
                // The null option reuses the prompt text, and a cuartel with a null name shows a
                // placeholder instead of a blank.
                val name = if (barrack == null) "Seleccionar cuartel" else barrack.name ?: "Cuartel sin nombre"
                Text(name, fontWeight = FontWeight.Bold)
                if (barrack != null) {
                    // Shown only for real cuarteles, with hectares appended to the label as text.
                    Text("Hectáreas: " + barrack.hectares, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
