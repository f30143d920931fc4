@file:JvmName("SyncStep")

package ui.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A number field between a decrement and an increment button that step it by step, clamped to
 * min and max. Only the integer and decimal types are supported.
 */
@Composable
fun SofiaInputWithStepper(
    value: String = "0",
    label: String,
    type: NumberType = NumberType.integer,
    step: Double = 1.0,
    min: Double? = null,
    max: Double? = null,
    buttonWidth: Dp = 48.dp,
    fallbackEnabled: Boolean = true,
    modifier: Modifier = Modifier,
    customText: String? = null,
    colors: TextStyle? = null,
    onValueChange: (String) -> Unit
) {
    if (type != NumberType.integer && type != NumberType.decimal) {
        throw IllegalArgumentException("SofiaInputWithStepper solo soporta tipos int y decimal")
    }
    // The composition local overrides the enabled flag passed in.
    val enabled = SofiaFormLocals.getSofiaLocal().current as Boolean? ?: fallbackEnabled
    // Keyed only on customText, so a later change to value alone does not reset the text.
    val textState = remember(customText) { mutableStateOf(customText ?: value) }
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        val onDecrement = remember(textState, step, min, type, onValueChange) {
            { decrement(step, min, onValueChange, textState, type) }
        }
        // Decrement is offered only while the value is strictly above min.
        StepperButton(
            onDecrement, enabled && (min == null || readNumber(textState) > min),
            Modifier.width(buttonWidth).fillMaxHeight(), Icons.Filled.Remove, "Decrementar"
        )
        SofiaInput(
            value, label, type, fallbackEnabled, Modifier.weight(1f), null, textState.value,
            colors ?: MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center)
        ) {
            // The stepper and the caller see identical text.
            textState.value = it
            onValueChange(it)
        }
        val onIncrement = remember(textState, step, max, type, onValueChange) {
            { increment(step, max, onValueChange, textState, type) }
        }
        StepperButton(
            onIncrement, enabled && (max == null || readNumber(textState) < max),
            Modifier.width(buttonWidth).fillMaxHeight(), Icons.Filled.Add, "Incrementar"
        )
    }
}

/** A 55 dp high button showing one icon; a disabled button is flat and greyed. */
@Composable
fun StepperButton(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    interactionSource: ImageVector,
    text: String,
    color1: Color = MaterialTheme.colorScheme.primaryContainer,
    color2: Color = MaterialTheme.colorScheme.onPrimaryContainer,
    color3: Color = MaterialTheme.colorScheme.surfaceVariant,
    color4: Color = MaterialTheme.colorScheme.onSurfaceVariant
) {
    Surface(
        modifier.height(55.dp),
        shape = MaterialTheme.shapes.small,
        color = if (enabled) color1 else color3,
        contentColor = if (enabled) color2 else color4,
        tonalElevation = if (enabled) 2.dp else 0.dp,
        shadowElevation = if (enabled) 2.dp else 0.dp
    ) {
        Box(
            Modifier.fillMaxSize().clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = enabled,
                onClick = onClick
            ),
            contentAlignment = Alignment.Center
        ) {
            Icon(interactionSource, text, tint = if (!enabled) color4 else color2)
        }
    }
}

/** Steps down and clamps to min. The state is written before onChange is called. */
private fun decrement(step: Double, min: Double?, onChange: (String) -> Unit, valueState: MutableState<String>, type: NumberType) {
    val base = (readNumber(valueState).toBigDecimal() - step.toBigDecimal()).toDouble()
    val formatted = formatValue(type, if (min != null && base < min) min else base)
    valueState.value = formatted
    onChange(formatted)
}

/** Steps up and clamps to max. The state is written before onChange is called. */
private fun increment(step: Double, max: Double?, onChange: (String) -> Unit, valueState: MutableState<String>, type: NumberType) {
    val base = (readNumber(valueState).toBigDecimal() + step.toBigDecimal()).toDouble()
    val formatted = formatValue(type, if (max != null && base > max) max else base)
    valueState.value = formatted
    onChange(formatted)
}

/** Text that does not parse is read as 0.0. */
private fun readNumber(state: MutableState<String>): Double = state.value.toDoubleOrNull() ?: 0.0

/** integer truncates toward zero, so 2.7 gives "2"; decimal keeps the double's text, "10.0". */
private fun formatValue(type: NumberType, value: Double): String =
    if (type == NumberType.integer) value.toInt().toString() else value.toString()
