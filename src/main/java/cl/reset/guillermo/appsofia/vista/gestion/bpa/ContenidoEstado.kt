/*
 * Builds the talk's summary card from charla.getData() each time it is drawn. The signature label
 * comes in from the caller as a MutableState, so a change to estado.value redraws the card.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R

/**
 * The talk's summary card: its date (with the button that opens "Terminar charla" when the talk
 * is digital), whether it uses a signature, and its topic.
 */
internal class ContenidoEstado(val charla: CharlaSeguridadTrabajador2, val estado: MutableState<String>) {

    val content: @Composable () -> Unit = {
        Column(
            Modifier.background(MaterialTheme.colorScheme.surfaceVariant).padding(horizontal = 10.dp, vertical = 20.dp)
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the date take the width left over, which pushes the optional
                // button to the row's end.
                Text("Fecha: " + charla.getData().fecha, Modifier.weight(1f))
                // Only digital talks get the button; clicking it calls
                // MostrarFirmaDigital(charla).mostrar.
                if (charla.isTipoDigital) {
                    Button(onClick = MostrarFirmaDigital(charla)::mostrar) { Text("Aceptar") }
                }
            }
            // ContenidoBotones sets estado once, to "Si", "Firma digital" or "Sin firma", from the
            // data's firma and firmaDigital flags.
            Text("Utiliza firma: " + estado.value)
            Text(charla.getString(R.string.Tematica_Objetivo) + ": " + charla.getData().tematica)
        }
    }
}
