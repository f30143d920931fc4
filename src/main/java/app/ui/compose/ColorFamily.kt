package app.ui.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** A colour with its on-colour, container and on-container colours. */
@Immutable
data class ColorFamily(
    val color: Color,
    val onColor: Color,
    val colorContainer: Color,
    val onColorContainer: Color
)
