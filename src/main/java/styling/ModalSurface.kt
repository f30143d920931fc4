package styling

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Surfaces of the menu's modals (missing from the tree, written from their callers): the header
 * strip and the body, each on the given colour.
 */
object ModalSurface {
    fun header(modifier: Modifier, color: Color): Modifier = modifier.fillMaxWidth().background(color)

    fun body(modifier: Modifier, color: Color): Modifier = modifier.background(color)
}
