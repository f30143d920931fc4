/*
 * Shows the current code in a card, with optional buttons to scan a code with the camera or type
 * one by hand, and turns either input into a Result for onResult. Both paths share process, which
 * runs processor when autoProcess is set and otherwise wraps the raw text in Result.Success. The
 * card only displays value, so the caller must update it from the result.
 */
package app.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.logging.Result

/**
 * Shows the code read so far and lets the user enter one (its body is missing from the tree; only
 * its compiled lambdas remain: the "Manual"/"Entrada manual" button, the "Ingresar código
 * manualmente" dialog with "Aceptar" and "Cancelar"). A code entered or read by the camera
 * (QRScannerBottomSheet, opened by the "Escanear" button or while showScanner is true) is handed
 * to processor when autoProcess is on (else passed on as it is), and the result goes to onResult.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QRCodeVisualizer(
    value: String,
    onResult: (Result) -> Unit,
    processor: (String) -> Result,
    showScanButton: Boolean = true,
    showManualInput: Boolean = true,
    autoProcess: Boolean = true,
    showScanner: Boolean? = null
) {
    var manualOpen by remember { mutableStateOf(false) }
    // The sheet starts open only when showScanner is true. Null and false both start it closed.
    var scannerOpen by remember { mutableStateOf(showScanner == true) }
    // Keyed on the value, so setting it to the same value again does nothing. If the user closed
    // the sheet while showScanner stayed true, it stays closed until the value changes. Null
    // leaves the local state alone.
    LaunchedEffect(showScanner) { if (showScanner != null) scannerOpen = showScanner }
    // Example: with autoProcess false, "ABC" becomes Result.Success("ABC") and processor is never
    // called.
    val process: (String) -> Result = { code -> if (autoProcess) processor(code) else Result.Success(code) }
    val submit: (String) -> Unit = { code -> onResult(process(code)) }
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.QrCode, null, Modifier.padding(end = 8.dp))
                // An empty value shows the placeholder text.
                Text(value.ifEmpty { "Sin código" }, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            }
            // The whole button row is left out when both buttons are turned off.
            if (showScanButton || showManualInput) {
                Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.End) {
                    if (showScanButton) OutlinedButton(onClick = { scannerOpen = true }, modifier = Modifier.padding(end = 8.dp)) {
                        Icon(Icons.Default.QrCodeScanner, "Escanear")
                        Spacer(modifier = Modifier.width(8.dp))
                        Text("Escanear")
                    }
                    if (showManualInput) OutlinedButton(onClick = { manualOpen = true }) {
                        Icon(Icons.Default.Edit, "Entrada manual")
                        Spacer(modifier = Modifier.width(8.dp))
                        Text("Manual")
                    }
                }
            }
        }
    }
    // The sheet is always composed, and its visible flag decides whether it shows. It gets process
    // for turning a scan into a Result and onResult as its confirm callback.
    QRScannerBottomSheet(visible = scannerOpen, onDismiss = { scannerOpen = false }, onConfirmQrCode = onResult, onScanResult = process)
    if (manualOpen) {
        // Remembered inside the if, so the field starts empty each time the dialog opens.
        var text by remember { mutableStateOf("") }
        // Aceptar closes the dialog and submits the trimmed text, even when that text is empty.
        // Cancelar and an outside dismissal submit nothing.
        AlertDialog(
            onDismissRequest = { manualOpen = false },
            title = { Text("Ingresar código manualmente") },
            text = { OutlinedTextField(value = text, onValueChange = { text = it }, singleLine = true) },
            confirmButton = { TextButton(onClick = { manualOpen = false; submit(text.trim()) }) { Text("Aceptar") } },
            dismissButton = { TextButton(onClick = { manualOpen = false }) { Text("Cancelar") } }
        )
    }
}
