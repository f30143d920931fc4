package ui.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Cuts the text to at most two decimals (rounding toward negative infinity) and adds amount.
 * Text that is not a number is left as it is; the callback runs on every path.
 */
private fun addAmount(onValueChanged: (String) -> Unit, textState: MutableState<String>, amount: Double) {
    try {
        // Locale.ROOT keeps '.' as the decimal separator, which BigDecimal needs to read the text.
        val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT))
        decimalFormat.roundingMode = RoundingMode.FLOOR
        val decimal = BigDecimal(decimalFormat.format(textState.value.toDouble()))
        textState.value = decimal.add(BigDecimal(amount)).toString()
    } catch (e: IllegalArgumentException) {
        // text that is not a number (such as "" or "-") is left as it is
    } catch (e: Exception) {
        textState.value = "0.0"
    }
    onValueChanged(textState.value)
}

/**
 * A decimal field between a minus and a plus button that step it by one. The starting text is
 * reported to onValueChanged at once; later changes to value never reach the text.
 */
@Composable
fun IncrementalDecimalField(value: Double = 0.0, label: String, onValueChanged: (String) -> Unit) {
    val textState = remember {
        onValueChanged(value.toString())
        mutableStateOf(value.toString())
    }
    Column {
        Row(Modifier.padding(horizontal = 5.dp)) {
            StepButton(Modifier.align(Alignment.CenterVertically), R.drawable.ic_minus, "minus") { addAmount(onValueChanged, textState, -1.0) }
            Column(Modifier.weight(1f).padding(horizontal = 7.dp)) {
                Text(label, Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
                TextField(
                    value = textState.value,
                    onValueChange = {
                        // Only numbers, an empty text or a lone minus sign are accepted; rejected
                        // text is neither stored nor reported.
                        if (it.toDoubleOrNull() == null && it.isNotEmpty() && it != "-") return@TextField
                        textState.value = it
                        onValueChanged(textState.value)
                    },
                    textStyle = MaterialTheme.typography.headlineMedium.copy(
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                )
                Text("KW/h", Modifier.fillMaxWidth(), fontWeight = FontWeight(600), textAlign = TextAlign.Center)
            }
            StepButton(Modifier.align(Alignment.CenterVertically), R.drawable.ic_sum, "sum") { addAmount(onValueChanged, textState, 1.0) }
        }
    }
}

/** A round 70 dp button holding a 25 dp icon. */
@Composable
private fun StepButton(modifier: Modifier, icon: Int, description: String, onClick: () -> Unit) {
    Box(
        modifier
            .size(70.dp)
            .clip(RoundedCornerShape(50))
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                enabled = true,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(painterResource(icon), description, Modifier.size(25.dp))
    }
}
