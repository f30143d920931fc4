/*
 * Shows the order's observaciones as read-only quoted text in a vertically scrollable column,
 * followed by a button that closes the dialog. The text is read from viewModel.getOrden() on each
 * composition. The only state this code changes is the expanded flag, which
 * ObservacionesDismissAction sets to false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ObservacionesContent(
    private val viewModel: OrdenAplicacionViewModel,
    private val expanded: MutableState<Boolean>,
    private val context: Context
) {
    @Composable
    fun Content(@Suppress("UNUSED_PARAMETER") modalScope: ColumnScope) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The quoted text appears only when an order exists and its observaciones are neither
            // null nor blank; otherwise only the button is shown.
            if (!viewModel.getOrden()?.observaciones.isNullOrBlank()) {
                Text(
                    text = "\"${viewModel.getOrden()?.observaciones}\"",
                    modifier = Modifier.padding(15.dp),
                )
            }
            Row(
                modifier = Modifier
                    .padding(15.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Closes through setObservacionExpanded, not the setObservacionEditExpanded path
                // used by ObservacionesCloseAction.
                Button(onClick = ObservacionesDismissAction(expanded)::dismissDialog) {
                    ObservacionesAcceptButtonContent(context).Content(this@Button)
                }
            }
        }
    }
}
