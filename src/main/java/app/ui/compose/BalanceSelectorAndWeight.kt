package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * The reception form's weighing block (missing from the tree: written from its caller, the
 * automated-harvest reception form): under the label, the weight in kg and, when asked, the tare,
 * each reported as typed. Reading the weight from a paired Bluetooth scale is not joined here.
 */
@Composable
fun BalanceSelectorAndWeight(
    onWeightChanged: (String) -> Unit,
    label: String = "Seleccione Balanza",
    showWeight: Boolean = true,
    currentWeight: String = "0.0",
    showTare: Boolean = false,
    onTareChanged: (String) -> Unit = {}
) {
    var tare by remember { mutableStateOf("0.0") }
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(label, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            if (showWeight) {
                OutlinedTextField(
                    value = currentWeight, onValueChange = onWeightChanged, label = { Text("Peso (kg)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            if (showTare) {
                OutlinedTextField(
                    value = tare, onValueChange = { tare = it; onTareChanged(it) }, label = { Text("Tara (kg)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
