/*
 * Renders the body of the observations modal: a scrollable column with one text field bound to the
 * order's app observations, and an accept button. The field reads its value from viewModel.orden
 * and writes every edit straight back through ObservacionTextHandler, so there is no local copy to
 * keep in sync. The accept button only sets observacionExpanded to false, since the text is
 * already stored as it is typed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import componentes.CampoTexto
import componentes.TipoCampo

internal class ObservacionesModalContent(
    private val viewModel: OrdenAplicacionViewModel,
    private val context: Context,
    private val observacionExpanded: MutableState<Boolean>
) {

    @Composable
    fun content(thisModal: ColumnScope) {
        // Scrolls vertically, so long text does not push the accept button out of reach inside the
        // modal.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // With no orden, the field shows empty text and the handler drops any edits.
            CampoTexto(
                value = viewModel.orden?.getObservacionesApp() ?: "",
                label = context.getString(R.string.observacion_app),
                keyboardType = TipoCampo.text,
                modifier = Modifier.padding(15.dp),
                handler = ObservacionTextHandler(viewModel)
            )
            Row(
                modifier = Modifier.padding(15.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Keyed on observacionExpanded, so the same action instance is reused across
                // recompositions.
                Button(
                    onClick = remember(observacionExpanded) { DismissModalAction(observacionExpanded) }
                ) {
                    AceptarButtonContent(context).content(this)
                }
            }
        }
    }

    private class DismissModalAction(private val observacionExpanded: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
            observacionExpanded.value = false
        }
    }

    private class AceptarButtonContent(private val context: Context) {
        @Composable
        fun content(thisButton: RowScope) {
            Text(text = context.getString(R.string.Aceptar))
        }
    }

    /**
     * Called on each keystroke with the full new text, which replaces the stored observations.
     */
    private class ObservacionTextHandler(private val viewModel: OrdenAplicacionViewModel) : (String) -> Unit {
        override fun invoke(p1: String) {
            viewModel.orden?.setObservacionesApp(p1)
        }
    }
}
