package app.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ScreenModifierConditional(private val scrollState: ScrollState?) {
    // Makes the modifier it is applied to scroll vertically; a null scrollState leaves it as is.
    @Composable
    fun Modifier.applyModifier(): Modifier =
        scrollState?.let { this.verticalScroll(it) } ?: this
}
