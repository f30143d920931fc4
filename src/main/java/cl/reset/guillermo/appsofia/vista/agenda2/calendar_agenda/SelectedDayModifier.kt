/*
 * Paints a full-width rounded cell whose colour animates toward the theme's primary colour.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun Modifier.SelectedDayModifier(
    background: Animatable<Color, AnimationVector4D>
): Modifier {
    val onPrimary = MaterialTheme.colorScheme.primary
    // Keyed on a constant, the effect starts once when the cell enters composition, tweening from
    // the Animatable's current colour to primary over 700 ms; leaving composition cancels it.
    LaunchedEffect(true) {
        background.animateTo(
            onPrimary,
            animationSpec = tween(700)
        )
    }
    // Reading background.value here makes each animation frame recompose with the new colour.
    return Modifier
        .fillMaxWidth()
        .background(
            background.value,
            RoundedCornerShape(5.dp)
        )
}
