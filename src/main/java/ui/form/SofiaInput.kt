package ui.form

import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.logging.DebugLog

/**
 * Text field for text, whole or decimal numbers. A value provided by the enclosing form through
 * SofiaFormLocals takes precedence over enabled.
 */
@Composable
fun SofiaInput(
    value: String = "",
    label: String,
    type: NumberType,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    trailingIcon: (@Composable () -> Unit)? = null,
    currentText: String? = null,
    textStyle: TextStyle? = null,
    onValueChange: (String) -> Unit
) {
    val enabledValue = SofiaFormLocals.getSofiaLocal().current as Boolean? ?: enabled
    // The text state is rebuilt on first composition or when currentText differs from the last
    // one. A change to value alone keeps whatever text the state already holds. The caller is
    // told the starting text every time the state is rebuilt.
    val textState = remember(currentText) {
        val initialText = currentText ?: value
        onValueChange(initialText)
        mutableStateOf(initialText)
    }
    Row(modifier = modifier) {
        // wasFocused starts false, so losing focus triggers validation only after the field has
        // actually gained it.
        val wasFocused: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
        val context = LocalContext.current
        val focusedModifier = Modifier.weight(1f).onFocusChanged {
            if (it.isFocused) {
                wasFocused.value = true
                return@onFocusChanged
            }
            if (!textState.value.isBlank() && wasFocused.value) {
                wasFocused.value = false
                DebugLog.logger.log("Focus change: " + textState.value)
                if (type == NumberType.integer) {
                    if (textState.value.toIntOrNull() == null) {
                        textState.value = ""
                        onValueChange("")
                        Toast.makeText(context, "El número ingresado debe ser un entero", Toast.LENGTH_LONG).show()
                    }
                } else if (type == NumberType.decimal && textState.value.toDoubleOrNull() == null) {
                    textState.value = ""
                    onValueChange("")
                    Toast.makeText(context, "El número ingresado debe ser decimal válido", Toast.LENGTH_LONG).show()
                }
            }
        }
        val isNumeric = type == NumberType.integer || type == NumberType.decimal
        val keyboardType = if (isNumeric) KeyboardType.Number else KeyboardType.Text
        val onChange = remember(type, textState, onValueChange) {
            { it: String ->
                // Text beginning with '-' or '.' is stored unchecked and judged only when focus
                // is lost. A rejected edit keeps the previous text and the caller hears nothing.
                val rejected = it.isNotEmpty() && it[0] != '-' && it[0] != '.' && when (type) {
                    NumberType.integer -> it.contains('-') || it.contains('.') || it.contains(',') || it.toIntOrNull() == null
                    NumberType.decimal -> it.toDoubleOrNull() == null
                    else -> false
                }
                if (!rejected) {
                    textState.value = it
                    onValueChange(it)
                }
            }
        }
        OutlinedTextField(
            value = textState.value,
            onValueChange = onChange,
            modifier = focusedModifier,
            enabled = enabledValue,
            readOnly = false,
            textStyle = LocalTextStyle.current.merge(textStyle),
            label = { Text(label) },
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = keyboardType),
            singleLine = isNumeric
        )
        // Without a trailing icon no second node is emitted.
        if (trailingIcon != null) {
            Row(Modifier.padding(start = 10.dp)) {
                trailingIcon()
            }
        }
    }
}
