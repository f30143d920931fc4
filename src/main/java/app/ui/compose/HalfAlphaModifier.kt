package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Member extension, so it is only callable inside with(HalfAlphaModifier).
 */
object HalfAlphaModifier {
    // Replaces the modifier it is applied to with a half-transparent one.
    @Composable
    fun Modifier.buildModifier(): Modifier = Modifier.alpha(0.5f)
}
