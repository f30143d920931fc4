/*
 * Detects multi-finger transform gestures from Compose pointer events and reports per-event pan,
 * zoom and rotation deltas. The helper functions measure one event at a time. They compare each
 * pointer's current and previous positions, using only the pointers held down in both, so a finger
 * landing or lifting does not itself register as motion. awaitTransformGestures accumulates those
 * deltas until they exceed touch slop. It then forwards each event's changes to onGesture and
 * consumes moved pointers until every finger is up or another handler consumes an event.
 */
package app.gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Averages the pointers pressed in both frames; for example, (0,0) and (10,0) give (5,0). With
 * none, returns Offset.Unspecified.
 */
fun centroidOf(event: PointerEvent, useCurrent: Boolean): Offset {
    var sum = Offset.Zero
    var count = 0
    event.changes.forEach { change ->
        if (change.pressed && change.previousPressed) {
            sum += if (useCurrent) change.position else change.previousPosition
            count++
        }
    }
    return if (count == 0) Offset.Unspecified else sum / count.toFloat()
}

/**
 * Mean distance of those pointers from their centroid, 5 for the pair above; 0 when no pointer
 * qualifies, which zoomRatio turns into a ratio of 1.
 */
fun averageSpread(event: PointerEvent, useCurrent: Boolean): Float {
    val center = centroidOf(event, useCurrent)
    if (center == Offset.Unspecified) return 0f
    var sum = 0f
    var count = 0
    event.changes.forEach { change ->
        if (change.pressed && change.previousPressed) {
            val point = if (useCurrent) change.position else change.previousPosition
            sum += (point - center).getDistance()
            count++
        }
    }
    return sum / count
}

fun panOffset(event: PointerEvent): Offset {
    val cur = centroidOf(event, useCurrent = true)
    val prev = centroidOf(event, useCurrent = false)
    return if (cur == Offset.Unspecified) Offset.Zero else cur - prev
}

/**
 * A zero vector maps to 0; otherwise (1,0) gives -90 and (0,1) gives 0.
 */
private fun angleDegrees(v: Offset): Float = if (v.x == 0f && v.y == 0f) 0f else -atan2(v.x, v.y) * 180f / Math.PI.toFloat()

fun rotationAngle(event: PointerEvent): Float {
    val pressedCount = event.changes.count { it.pressed && it.previousPressed }
    if (pressedCount < 2) return 0f

    val curCenter = centroidOf(event, true)
    val prevCenter = centroidOf(event, false)

    var totalAngle = 0f
    var totalWeight = 0f

    for (change in event.changes) {
        if (!change.pressed || !change.previousPressed) continue

        val prevVec = change.previousPosition - prevCenter
        val curVec = change.position - curCenter

        val prevAngle = angleDegrees(prevVec)
        val curAngle = angleDegrees(curVec)

        var diff = curAngle - prevAngle
        val weight = ((prevVec + curVec).getDistance() / 2f)  // peso por distancia a centroide

        // Wraps into [-180, 180], so a move from 170 to -170 counts as +20 rather than -340.
        if (diff > 180f) diff -= 360f else if (diff < -180f) diff += 360f

        totalAngle += diff * weight
        totalWeight += weight
    }

    if (totalWeight == 0f) return 0f

    return totalAngle / totalWeight  // promedio ponderado
}

fun zoomRatio(event: PointerEvent): Float {
    val curSpread = averageSpread(event, true)
    val prevSpread = averageSpread(event, false)
    // A spread going from 5 to 10 gives 2; a single finger has spread 0 and so yields 1.
    return if (curSpread == 0f || prevSpread == 0f) 1f else curSpread / prevSpread
}

suspend fun PointerInputScope.awaitTransformGestures(
    lockRotationOnZoomPan: Boolean = false,
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit
) {
    awaitEachGesture {
        val touchSlop = viewConfiguration.touchSlop
        var rotation = 0f
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        var lockedToPanZoom = false

        awaitFirstDown(requireUnconsumed = false)

        while (true) {
            val event = awaitPointerEvent()
            if (event.changes.any { it.isConsumed }) break

            val zoomChange = zoomRatio(event)
            val panChange = panOffset(event)
            val rotationChange = rotationAngle(event)

            // Before slop, deltas accumulate and are measured as on-screen distance: with spread
            // 100, zoom 1.1 is 10 px, and 5.73 degrees of rotation is about 10 px.
            if (!pastTouchSlop) {
                zoom *= zoomChange
                rotation += rotationChange
                pan += panChange

                val centroidSize = averageSpread(event, false)
                val zoomMotion = abs(1 - zoom) * centroidSize
                val rotationMotion = abs(rotation * Math.PI.toFloat() * centroidSize / 180f)
                val panMotion = pan.getDistance()

                if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                    pastTouchSlop = true
                    // Rotation is locked only if the option is on and rotation alone stayed under
                    // slop when slop was crossed.
                    lockedToPanZoom = lockRotationOnZoomPan && rotationMotion < touchSlop
                }
            }

            // Runs in the same iteration that crosses slop, so that event's deltas are reported
            // too; onGesture receives per-event changes, not totals.
            if (pastTouchSlop) {
                val rotDelta = if (lockedToPanZoom) 0f else rotationChange
                if (rotDelta != 0f || zoomChange != 1f || panChange != Offset.Zero) {
                    val centroid = centroidOf(event, useCurrent = false)
                    onGesture(centroid, panChange, zoomChange, rotDelta)
                }
                event.changes.forEach { if (it.positionChanged()) it.consume() }
            }

            if (!event.changes.any { it.pressed }) break
        }
    }
}
