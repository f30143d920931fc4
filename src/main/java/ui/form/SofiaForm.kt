package ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Returns a holder for a PanelState. It is created on the first composition of this call and
 * the same holder is returned afterwards.
 */
@Composable
fun rememberSofiaFormDataState(): MutableState<PanelState> = remember { mutableStateOf(PanelState()) }

/**
 * Lays out a full-width, scrollable column: the caller's content, then the message if there is
 * one, then an optional submit row.
 */
@Composable
fun GenericForm(
    stateData: PanelState,
    modifier: Modifier = Modifier,
    onSubmit: (StateDataReader) -> Unit,
    showSubmit: Boolean = true,
    composable: @Composable (PanelState) -> Unit
) {
    Column(modifier = modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        composable(stateData)
        // The message line is added only while the state holds a message.
        if (stateData.title != null) {
            Text(
                stateData.title ?: "",
                Modifier.padding(vertical = 5.dp),
                color = MaterialTheme.colorScheme.error
            )
        }
        // With showSubmit false the whole row is left out, and onSubmit can never fire.
        if (showSubmit) {
            Row(
                Modifier.fillMaxWidth().padding(top = 15.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Each click wraps the current stateData in a new reader. Nothing here checks or
                // copies the form first.
                Button(onClick = { onSubmit(StateDataReader(stateData)) }) {
                    Text("Guardar")
                }
            }
        }
    }
}

/** Emits a fixed 10 dp spacer. */
@Composable
fun SofiaSpace() {
    Spacer(Modifier.height(10.dp))
}

/**
 * Calls init once for this call site and returns a holder that starts as false. Nothing here
 * ever changes the holder.
 */
@Composable
fun OnInitCompose(init: () -> Unit): MutableState<Boolean> = remember {
    init()
    mutableStateOf(false)
}
