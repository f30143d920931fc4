/*
 * Two composables make up the scale-testing screen. ProbarBalanzaScreen reads every value it shows
 * from ScaleViewModel during composition and sends user actions back to it: startScan from the
 * top-bar refresh icon and from the scan button, and onItemSelected from the dropdown. The loading
 * flag and the connection state decide which controls are enabled or shown at all. The weight and
 * date texts are passed to PesoDisplay, which draws them on an elevated card.
 */
package app.scale

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.compose.SofiaCompose
import cl.reset.guillermo.appsofia.R
import ui.form.SofiaDropdown

/**
 * The activity is only handed to the top bar. The log, the weight, the date and both gating flags
 * come from viewModel, so the screen reflects whatever the view model holds when it composes.
 */
@Composable
fun ProbarBalanzaScreen(viewModel: ScaleViewModel, context: ComponentActivity) {
    SofiaCompose.Screen(
        topBar = {
            SofiaCompose.TopbarDefault(context, onAction = {
                // Disabled while a device search runs or a connection is in progress; the icon is
                // dimmed in exactly those states.
                val enabled = !viewModel.isLoading() && viewModel.getConnectionState() != ConnectionState.CONECTANDO
                IconButton(onClick = { viewModel.startScan() }, enabled = enabled) {
                    val tint = MaterialTheme.colorScheme.onBackground
                    // A disabled icon keeps the theme's onBackground colour at 30% alpha rather
                    // than a separate disabled colour, so it matches the enabled tint in both
                    // themes.
                    Icon(Icons.Default.Refresh, "Refrescar dispositivos", tint = if (enabled) tint else tint.copy(alpha = 0.3f))
                }
            }, title = "Probar Balanza")
        }
    ) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The selector is disabled while connecting; each selection goes to onItemSelected.
            SofiaDropdown(
                items = viewModel.getConnectionLog(),
                label = "Seleccione Balanza",
                modifier = Modifier.fillMaxWidth(),
                enabled = viewModel.getConnectionState() != ConnectionState.CONECTANDO
            ) { key, value -> viewModel.onItemSelected(key as String, value) }
            // The date text fills PesoDisplay's respuestaRaw parameter, so the raw-data block with
            // its divider is drawn only while getDateText() returns a non-empty string.
            PesoDisplay(viewModel.getWeightText(), viewModel.getDateText())
            // A new search can be started whenever none is running.
            if (!viewModel.isLoading()) {
                // This button and the top-bar icon both call startScan. The button is removed from
                // the layout while loading, whereas the icon stays visible but is disabled, and
                // the icon is also disabled while connecting.
                Button(
                    onClick = { viewModel.startScan() },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                ) {
                    Text(stringResource(R.string.escanear))
                }
            }
        }
    }
}

/**
 * Shows the weight as "<peso> kg" on a card. When respuestaRaw is non-empty, a divider and the
 * raw response follow.
 */
@Composable
fun PesoDisplay(peso: String, respuestaRaw: String) {
    Surface(
        Modifier.fillMaxWidth().padding(top = 20.dp),
        shape = RoundedCornerShape(12.dp),
        shadowElevation = 2.dp
    ) {
        Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Peso", color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(8.dp))
            // peso is shown exactly as given, with no parsing or rounding. For example "12.5"
            // becomes "12.5 kg", and an empty string becomes " kg".
            Text(
                "$peso kg",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.displayLarge
            )
            if (respuestaRaw.isNotEmpty()) {
                Spacer(Modifier.height(12.dp))
                Divider()
                Spacer(Modifier.height(12.dp))
                Text("Datos raw:", color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.labelMedium)
                // The colours here and in the text below are fixed rather than taken from the
                // theme's colour scheme, so the raw block looks the same in light and dark themes.
                Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp), color = Color(0xFF1E1E1E)) {
                    Text(
                        respuestaRaw,
                        Modifier.padding(12.dp),
                        color = Color(0xFF4CAF50),
                        fontFamily = FontFamily.Default,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
