package app.ui.modal

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.pointer.pointerInput

/**
 * A box whose content can be zoomed with a pinch and moved with a drag. The content reads the
 * current scale and offsets through ZoomableBoxScope; scale starts at the given value.
 */
@Composable
fun ZoomableBox(
    modifier: Modifier = Modifier,
    scale: Float = 1f,
    content: @Composable ZoomableBoxScope.() -> Unit
) {
    var currentScale by remember { mutableFloatStateOf(scale) }
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }
    Box(
        modifier.clipToBounds().pointerInput(Unit) {
            detectTransformGestures { _, pan, zoom, _ ->
                currentScale *= zoom
                offsetX += pan.x
                offsetY += pan.y
            }
        }
    ) {
        ZoomableBoxScopeImpl(currentScale, offsetX, offsetY).content()
    }
}
