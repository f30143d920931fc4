/*
 * Drives fling scrolling from Compose animations: each frame's change in the animated value goes
 * to ScrollScope.scrollBy, the consumed amount is reported through onFrame, and the animation is
 * cancelled once a step is not fully consumed or the value reaches the limit. The private runners
 * track the distance already scrolled in a FloatRef. They return an AnimationResult holding the
 * distance left to the limit or target, plus the animation state. selectVelocity picks a start
 * velocity by FlingDirection.
 */
package fling

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs
import app.gesture.A_2

val flingLimit = 400.dp

suspend fun animateDecay(
  converter: ScrollScope,
  limit: Float,
  animationState: AnimationState<Float, AnimationVector1D>,
  decaySpec: DecayAnimationSpec<Float>,
  onFrame: (Float) -> Unit
): AnimationResult<Float, AnimationVector1D> {
  return runDecay(converter, limit, animationState, decaySpec, onFrame)
}

fun AnimationScope<Float, AnimationVector1D>.applyDecayStep(
  converter: ScrollScope,
  onFrame: (Float) -> Unit,
  delta: Float
) {
  this.performDecayStep(converter, onFrame, delta)
}

suspend fun animateTarget(
  converter: ScrollScope,
  target: Float,
  limit: Float,
  animationState: AnimationState<Float, AnimationVector1D>,
  targetSpec: AnimationSpec<Float>,
  onFrame: (Float) -> Unit
): AnimationResult<Float, AnimationVector1D> {
  return runTarget(converter, target, limit, animationState, targetSpec, onFrame)
}

suspend fun animateSpec(
  converter: ScrollScope,
  first: Float,
  second: Float,
  specAnimation: SpecAnimation,
  onFrame: (Float) -> Unit
): Any? {
  return runSpec(converter, first, second, specAnimation, onFrame)
}

fun decayVelocity(value: Float, target: Float): Float {
  return decayDistance(value, target)
}

private suspend fun runDecay(
  converter: ScrollScope,
  limit: Float,
  animationState: AnimationState<Float, AnimationVector1D>,
  decaySpec: DecayAnimationSpec<Float>,
  onFrame: (Float) -> Unit
): AnimationResult<Float, AnimationVector1D> {
  val driven: FloatRef = FloatRef()

  // The sequential flag is true only when the state already has velocity. Each frame scrolls by
  // the change since the last frame, and driven holds the value already handed to scrollBy.
  animationState.animateDecay(decaySpec, animationState.velocity != 0f) {
    // Once the decay reaches or passes the limit in magnitude, the value is clamped so the last
    // step lands exactly on the limit, then the animation is cancelled. For example, limit 300,
    // driven 280 and value 310 give norm 300 and a step of 20.
    if (abs(value) >= abs(limit)) {
      val norm = decayVelocity(value, limit)
      val delta = norm - driven.element
      applyDecayStep(converter, onFrame, delta)
      cancelAnimation()
      driven.element = norm
    } else {
      val delta = value - driven.element
      applyDecayStep(converter, onFrame, delta)
      driven.element = this.value
    }
  }

  // This is the distance still left before the limit: driving 250 toward a limit of 300 leaves 50,
  // and reaching the limit leaves 0.
  val endPoint = limit - driven.element
  return AnimationResult<Float, AnimationVector1D>(endPoint, animationState)
}

private fun AnimationScope<Float, AnimationVector1D>.performDecayStep(
  converter: ScrollScope,
  onFrame: (Float) -> Unit,
  delta: Float
) {
  val adjusted = converter.scrollBy(delta)
  onFrame(adjusted)
  // If more than half a unit of the step was not consumed, the scrollable could not take the full
  // step, so the animation stops.
  if (abs(delta - adjusted) > 0.5f) {
    cancelAnimation()
  }
}

private suspend fun runTarget(
  converter: ScrollScope,
  target: Float,
  limit: Float,
  animationState: AnimationState<Float, AnimationVector1D>,
  targetSpec: AnimationSpec<Float>,
  onFrame: (Float) -> Unit
): AnimationResult<Float, AnimationVector1D> {
  val driven: FloatRef = FloatRef()
  val startVel = animationState.velocity

  animationState.animateTo(target, targetSpec, animationState.velocity != 0f) {
    val norm = decayVelocity(value, limit)
    val delta = norm - driven.element
    val adjusted = converter.scrollBy(delta)
    onFrame(adjusted)

    // Stop when the scroll was not fully consumed or the value had to be clamped to the limit
    val needCancel = abs(delta - adjusted) > 0.5f || norm != value
    if (needCancel) cancelAnimation()
    // driven grows by the consumed amount rather than the requested delta, so the returned
    // remainder reflects what actually scrolled.
    driven.element += adjusted
  }

  // The end velocity is capped at the start velocity in the start's direction, so a start of 800
  // and an end of 1000 give 800. A zero start velocity yields 0.
  val newVelocity = decayDistance(animationState.velocity, startVel)
  val next = animationState.copy(velocity = newVelocity)
  return AnimationResult<Float, AnimationVector1D>(target - driven.element, next)
}

private suspend fun runSpec(
  converter: ScrollScope,
  first: Float,
  second: Float,
  spec: SpecAnimation,
  onFrame: (Float) -> Unit
): Any? {
  return spec.animate(converter, first, second, onFrame)
}

fun FlingDirection.selectVelocity(
  fallback: Float,
  other: Float
): Float {
  // Positive direction takes whichever value has the smaller magnitude, with other winning a tie,
  // so fallback -300 and other 200 give 200. Negative direction takes other, no direction takes
  // fallback, and anything else gives 0.
  val picked = when {
    this == FlingDirection.positiveDirection() -> if (abs(other) <= abs(fallback)) other else fallback
    this == FlingDirection.negativeDirection() -> other
    this == FlingDirection.noDirection() -> fallback
    else -> 0f
  }
  return if (isFinite(picked)) picked else 0f
}

private fun isFinite(value: Float): Boolean {
  return value != Float.POSITIVE_INFINITY && value != Float.NEGATIVE_INFINITY
}

// Keeps value from going past target in target's direction; a zero target gives zero
private fun decayDistance(value: Float, target: Float): Float {
  return when {
    target == 0f -> 0f
    target > 0f -> value.coerceAtMost(target)
    else -> value.coerceAtLeast(target)
  }
}

fun FlingTargetProvider.createAnimation(
  config: DecayAnimationSpec<Float>,
  performFling: AnimationSpec<Float>
): A_2 {
  return FlingAnimationBehavior(this, config, performFling)
}
