/*
 * Wraps ModalCardContent in a Card that can slide in horizontally. A visible flag is saved across
 * recreation and starts false. A one-time launched effect then sets it true, which moves the
 * animated offset target from 400 dp to 0 over 300 ms.
 */
package app.ui.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.modal.ModalHeaderConfig

class ModalSlideContent(
    private val offsetEnabled: Boolean,
    private val animated: Boolean,
    private val header: ModalHeaderConfig?,
    private val content: @Composable ColumnScope.() -> Unit,
    private val messageContent: (@Composable () -> Unit)?,
    private val closable: Boolean,
    private val dismiss: () -> Unit,
) {

    @Composable
    fun renderContent() {
        val visible = rememberSaveable { FalseStateInit.create() }
        LaunchedEffect(Unit) { with(ModalVisibleCoroutine(visible)) { invokeCoroutine() } }

        // The target is 0 dp only when offsetEnabled, animated and visible are all true; otherwise
        // it stays at 400 dp.
        val offset by
        animateDpAsState(
            targetValue = if (offsetEnabled && animated && visible.value) 0.dp else 400.dp,
            animationSpec = tween(300),
            label = "modal_slide",
        )

        // When animated is false, no offset is applied at all.
        Card(modifier = if (animated) Modifier.offset(x = offset) else Modifier) {
            with(ModalCardContent(header, content, messageContent, closable, dismiss)) { renderCard() }
        }
    }
}
