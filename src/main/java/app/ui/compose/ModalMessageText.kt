/*
 * Shows a message string as centered large body text spanning the modal's width, with a bottom
 * border.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.SofiaCompose.Companion.borderBottom

class ModalMessageText(private val message: String) {

    @Composable
    fun renderMessage() {
        Text(
            text = message,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .borderBottom(MaterialTheme.colorScheme.outlineVariant)
                    .padding(horizontal = 20.dp, vertical = 5.dp)
                    .padding(top = 12.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
