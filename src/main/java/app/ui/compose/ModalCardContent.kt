/*
 * Draws the top section of a modal card and then its body inside a Column. When messageContent is
 * given, it replaces the header row. Otherwise a header row shows the title, any extra buttons
 * and, if closable, a close button that calls dismiss. The caller's content is drawn after either
 * one.
 */
package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.SofiaCompose.Companion.borderBottom
import app.ui.modal.ModalHeaderConfig

class ModalCardContent(
    private val header: ModalHeaderConfig?,
    private val content: @Composable ColumnScope.() -> Unit,
    private val messageContent: (@Composable () -> Unit)?,
    private val closable: Boolean,
    private val dismiss: () -> Unit,
) {

    @Composable
    fun ColumnScope.renderCard() {
        // messageContent is captured only when this is first composed, so later values passed in
        // are not picked up while it stays in composition.
        val messageState = remember { mutableStateOf(messageContent) }
        val content1 = messageState.value
        if (content1 != null) content1()
        else {
            Row(
                modifier = Modifier.padding(4.dp).borderBottom(
                    MaterialTheme.colorScheme.outlineVariant,
                    if (header != null) header.includeLineBottom else true,
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = header?.title ?: "Menu",
                    modifier = Modifier.padding(10.dp).weight(1f),
                    style = MaterialTheme.typography.titleLarge,
                )
                header?.extraButtons?.invoke()
                if (closable) {
                    IconButton(onClick = { CardDismissAction(dismiss).invokeAction() }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
        }
        content()
    }
}
