/*
 * Renders the order information modal as a padded column of label and value rows: start date,
 * synchronisation state, labor, and whether prorating applies. The labor text is the phenological
 * state looked up by the order's classification id. Values come from the view model's current
 * order, and a missing order or field falls back to "-". The labor text is computed once and
 * remembered, so it keeps its first value while this content stays composed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import modelo.OrdenAplicacion

internal class InfoModalContent(private val viewModel: OrdenAplicacionViewModel, private val context: Context) {

    @Composable
    fun drawInfoModal(scope: ColumnScope) {
        // The lookup runs only on first composition, and since remember has no keys, a later
        // change of idClasificacion keeps the old text. A null order queries classification id 0.
        val estado by remember {
            mutableStateOf(viewModel.getEstadoFenologico(viewModel.orden?.idClasificacion ?: 0))
        }
        // Each row gives its label a weight of 1f, which pushes the value to the row's right edge.
        Column(modifier = Modifier.padding(all = 15.dp)) {
            Row(modifier = Modifier.padding(bottom = 5.dp)) {
                Text(text = context.getString(R.string.fecha_inicio_), modifier = Modifier.weight(1f))
                Text(text = viewModel.orden?.fechaInicio ?: "-", fontWeight = FontWeight.Bold)
            }
            Row(modifier = Modifier.padding(bottom = 5.dp)) {
                Text(text = "Estado", modifier = Modifier.weight(1f))
                // Human-readable label for the order's synchronisation state
                val estadoOrden = when (viewModel.orden?.estado) {
                    OrdenAplicacion.Estado.LISTO_ENVIO -> "Listo para enviar"
                    OrdenAplicacion.Estado.INEXISTENTE -> "Sin crear"
                    OrdenAplicacion.Estado.EXISTENTE -> "Creado"
                    OrdenAplicacion.Estado.SINCRONIZADO -> "Enviado"
                    else -> "-"
                }
                Text(text = estadoOrden)
            }
            Row {
                Text(text = "Labor", modifier = Modifier.weight(1f))
                Text(text = estado)
            }
            Row(modifier = Modifier.padding(vertical = 5.dp)) {
                Text(text = context.getString(R.string.Prorrateo), modifier = Modifier.weight(1f))
                // Picks the yes or no string resource from the view model's prorrateo flag.
                Text(text = context.getString(if (viewModel.prorrateo) R.string.si_ else R.string.no_))
            }
        }
    }

}
