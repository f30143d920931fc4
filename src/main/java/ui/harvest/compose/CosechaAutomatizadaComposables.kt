/*
 * Shows one harvest record as a card of label/value rows. showCosechaAutomatizadaInfo builds a
 * header and an optional subtitle, then passes each field to infoRow, which draws one labelled
 * line. The boxes row and the machine block appear only when their inputs are present, so the
 * card's height changes with the data. Nothing is remembered, so every recomposition redraws
 * straight from the arguments.
 */
package ui.harvest.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.Maquinaria

/**
 * Harvest info card plus the label/value row it is built from (source of the compiled
 * CosechaAutomatizadaComposables.java): a header ("Informacion", or "Código X ya registrado" in
 * error mode), an optional subtitle, the cuartel/faena/labor rows, the boxes when given and the
 * machine's details when one is known.
 */
@Composable
fun showCosechaAutomatizadaInfo(
    code: String,
    barrack: String,
    taskType: String,
    task: String,
    maquinaria: Maquinaria?,
    isError: Boolean = false,
    subtitle: String? = null,
    cajas: String? = null,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Column {
                Row(modifier = Modifier.padding(bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Default.Info, null, Modifier.size(24.dp).padding(end = 8.dp), tint = MaterialTheme.colorScheme.primary)
                    // code appears only in error mode, inside the header; for example, code "A12"
                    // gives "Código A12 ya registrado".
                    Text(if (!isError) "Informacion" else "Código $code ya registrado", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                }
                // A null subtitle adds no node, and the spacer below still follows the header.
                if (subtitle != null) {
                    Text(subtitle, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            infoRow("Cuartel:", barrack)
            infoRow("Faena:", taskType)
            infoRow("Labor:", task)
            // isNullOrEmpty skips both null and "", so a blank box count leaves no row. The
            // cuartel, faena and labor rows always render, even when their text is blank.
            if (!cajas.isNullOrEmpty()) {
                infoRow("Cajas:", cajas)
            }
            // Once a machine is given, modelo, marca, plate and type always show, even when empty,
            // below a 15 dp gap that sets them apart from the harvest rows.
            if (maquinaria != null) {
                Spacer(modifier = Modifier.height(15.dp))
                infoRow("Modelo:", maquinaria.modelo)
                infoRow("Marca:", maquinaria.marca)
                infoRow("Patente:", maquinaria.plate)
                infoRow("Tipo:", maquinaria.type)
                // The hour meter row is the only machine row left out when its text is empty.
                if (maquinaria.horometros.isNotEmpty()) {
                    infoRow("Horómetros:", maquinaria.horometros)
                }
            }
        }
    }
}

/** Row with a bold label and a plain value. */
@Composable
fun infoRow(label: String, value: String) {
    // SpaceBetween keeps the label at the start and the value at the far end of the full width.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}
