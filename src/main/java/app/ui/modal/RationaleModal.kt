package app.ui.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.SofiaCompose

/**
 * Shows the rationale modal while rationale.isShown is true. Dismissing it first hides the
 * modal, then calls onDismiss if one was given.
 */
@Composable
fun RationaleModal(rationale: RationaleData, onDismiss: (() -> Unit)? = null) {
    // Nothing is emitted while hidden.
    if (rationale.isShown) {
        val dismiss: () -> Unit = remember(rationale, onDismiss) {
            {
                rationale.isShown = false
                onDismiss?.invoke()
            }
        }
        SofiaCompose.Modal(
            rationale.isShown,
            dismiss,
            null,
            ModalHeaderConfig("Permisos rechazados"),
            false,
            false
        ) {
            Column(Modifier.padding(10.dp)) {
                Text(rationale.message)
                Row(Modifier.fillMaxWidth().padding(top = 5.dp), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = dismiss, modifier = Modifier.padding(end = 10.dp)) {
                        Text("OK")
                    }
                }
            }
        }
    }
}

/** Starts hidden with the message "Requiere permisos"; kept across recompositions. */
@Composable
fun rememberRationaleData(): RationaleData = remember { RationaleData(false, "Requiere permisos") }
