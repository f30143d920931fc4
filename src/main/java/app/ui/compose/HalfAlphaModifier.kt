package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Member extension, so it is only callable inside with(HalfAlphaModifier).
 */
object HalfAlphaModifier {
    // Makes the modifier it is applied to half-transparent.
    @Composable
    fun Modifier.buildModifier(): Modifier = this.alpha(0.5f)
}
