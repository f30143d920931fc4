package app.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ScreenModifierConditional(private val scrollState: ScrollState?) {
    // Replaces the modifier it is applied to with a vertically scrolling one.
    @Composable
    fun Modifier.applyModifier(): Modifier =
        Modifier.verticalScroll(scrollState!!)
}
