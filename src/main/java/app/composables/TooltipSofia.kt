/*
 * Shows a text tooltip in a popup when the wrapped content is pressed and held, with the popup
 * placed near the press point. TooltipBox detects the press and keeps the visibility flag and
 * press position as remembered state. Once the flag is set, it composes TooltipPopup, which
 * converts the position into a pixel offset and animates the bubble in. The tooltip stays up after
 * release and closes only through the popup's dismiss callback or a cancelled press.
 */
package app.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun TooltipBox(
    tooltip: String,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    textStyle: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    ),
    shadowColor: Long = 500L,
    arrowWidth: Dp = 8.dp,
    arrowHeight: Dp = 4.dp,
    tooltipRadius: Dp = 12.dp,
    visibleOnStart: Boolean = true,
    content: @Composable () -> Unit
) {
    // Tooltip visibility and position state
    var isVisible by remember { mutableStateOf(false) }
    // Press position in the Box's local pixel coordinates, captured when the tooltip is shown.
    var tooltipOffset by remember { mutableStateOf(Offset.Zero) }

    // Tied to this composable, so a pending show is cancelled if TooltipBox leaves the
    // composition.
    val scope = rememberCoroutineScope()

    Box(
        modifier = modifier.pointerInput(visibleOnStart) {
            if (visibleOnStart) {
                detectTapGestures(
                    onLongPress = { },
                    onPress = { pressOffset ->
                        var shown = false
                        val job = scope.launch {
                            // Show the tooltip once the press has lasted long enough; hide it if the press is cancelled
                            val released = try {
                                // shadowColor is the hold time in milliseconds (default 500)
                                // before the tooltip appears.
                                delay(shadowColor)
                                shown = true
                                tooltipOffset = pressOffset
                                isVisible = true
                                // A normal release returns true and leaves the tooltip visible;
                                // only a cancelled press returns false.
                                tryAwaitRelease()
                            } catch (e: Exception) {
                                // Cancellation from job.cancel() lands here as well and is treated
                                // as not released.
                                false
                            }
                            if (!released) {
                                // Hides the tooltip when the press is cancelled, for example when
                                // the gesture is consumed elsewhere. This also runs when the show
                                // was aborted before appearing, where it has no effect.
                                isVisible = false
                            }
                        }
                        tryAwaitRelease()
                        if (!shown) {
                            // A release before the delay ends cancels the pending show, so a short
                            // tap shows nothing.
                            job.cancel()
                        }
                    }
                )
            }
        },
        contentAlignment = Alignment.TopStart
    ) {

        content()

        // Checks visibleOnStart as well, so turning it off hides a tooltip that is already open.
        if (isVisible && visibleOnStart) {
            TooltipPopup(
                tooltip = tooltip,
                offset = tooltipOffset,
                containerColor = containerColor,
                contentColor = contentColor,
                textStyle = textStyle,
                arrowWidth = arrowWidth,
                arrowHeight = arrowHeight,
                tooltipRadius = tooltipRadius,
                onDismiss = {
                    isVisible = false
                }
            )
        }
    }
}

@Composable
private fun TooltipPopup(
    tooltip: String,
    offset: Offset,
    containerColor: Color,
    contentColor: Color,
    textStyle: TextStyle,
    arrowWidth: Dp,
    arrowHeight: Dp,
    tooltipRadius: Dp,
    onDismiss: () -> Unit
) {
    // Place the popup above and to the left of the press position
    val density = LocalDensity.current
    // For example, at density 2 a press at (200, 300) px gives shifts of 100 and -120 px, so the
    // offset is (80, 200).
    val verticalShift = with(density) { 50.dp.toPx() }
    val horizontalShift = with(density) { (-60).dp.toPx() }
    val xOffset = (offset.x + horizontalShift).toInt()
    val yOffset = (offset.y - verticalShift).toInt()

    // State to control the transition separately
    val visibleState = remember {
        // Starts hidden and targets visible, so the enter animation runs when the popup first
        // composes. Because it is remembered, each new showing replays the entry.
        MutableTransitionState(false).apply {
            targetState = true
        }
    }
    // A non-focusable popup leaves focus with the content, yet an outside click or back press
    // still calls onDismiss.
    Popup(
        alignment = Alignment.TopStart,
        offset = IntOffset(xOffset, yOffset),
        onDismissRequest = onDismiss,
        properties = PopupProperties(
            focusable = false,
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        // Fades and scales from 0.8 to full size, anchored at the bottom centre of the bubble.
        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn() + scaleIn(initialScale = 0.8f, transformOrigin = TransformOrigin(0.5f, 1.0f)),
            exit = fadeOut() + scaleOut(targetScale = 0.8f, transformOrigin = TransformOrigin(0.5f, 1.0f))
        ) {
            // shadowElevation reuses arrowHeight, and the text padding below reuses arrowWidth.
            Surface(
                modifier = Modifier.padding(8.dp),
                shape = RoundedCornerShape(tooltipRadius),
                color = containerColor,
                shadowElevation = arrowHeight
            ) {
                Text(
                    text = tooltip,
                    modifier = Modifier.padding(arrowWidth),
                    color = contentColor,
                    style = textStyle,
                )
            }
        }
    }
}
