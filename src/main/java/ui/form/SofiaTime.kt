package ui.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Time field: a read-only text field that opens a time picker dialog and writes the chosen hour
 * and minute back into a SofiaTimeState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SofiaTime(state: SofiaTimeState, label: String, modifier: Modifier = Modifier, enabled: Boolean = true) {
    val pickerOpen = remember { mutableStateOf(false) }
    // Seeds hour and minute from the initial time text, if one was given. Null, blank and the
    // literal text "null" are skipped; text that does not parse gives 00:00.
    OnInitCompose {
        val time = state.time
        if (time != null && time.isNotBlank() && state.time != "null") {
            val calendar = state.parseTime(state.time, "HH:mm")
            state.setTime(calendar?.get(java.util.Calendar.HOUR_OF_DAY) ?: 0, calendar?.get(java.util.Calendar.MINUTE) ?: 0)
        }
    }
    val focusManager = LocalFocusManager.current
    // Every string typed is dropped: the field only shows state.timeText, which setTime rewrites.
    // Focusing the field opens the picker dialog instead of the keyboard.
    TextField(
        value = state.timeText,
        onValueChange = {},
        modifier = modifier.fillMaxWidth().onFocusChanged {
            if (it.isFocused) {
                pickerOpen.value = true
                focusManager.clearFocus()
            }
        },
        enabled = enabled,
        readOnly = true,
        label = { Text(label) },
        trailingIcon = { Icon(Icons.Filled.DateRange, "date") }
    )
    if (pickerOpen.value) {
        val pickerState = rememberTimePickerState(state.hour, state.minute, false)
        // OK writes the picker values into state, which reformats the text and fires
        // onTimeChanged, and then closes the dialog. Cerrar only closes it.
        AlertDialog(
            onDismissRequest = { pickerOpen.value = false },
            confirmButton = {
                TextButton(onClick = {
                    state.setTime(pickerState.hour, pickerState.minute)
                    pickerOpen.value = false
                }) { Text("OK") }
            },
            dismissButton = {
                TextButton(onClick = {
                    pickerOpen.value = false
                }) { Text("Cerrar") }
            },
            text = { TimePicker(pickerState) }
        )
    }
}

/**
 * Returns a remembered holder wrapping one SofiaTimeState. Only the first call's time and
 * onTimeChanged are used.
 */
@Composable
fun rememberSofiaTimeState(time: String? = null, onTimeChanged: (String) -> Unit): MutableState<SofiaTimeState> =
    remember { mutableStateOf(SofiaTimeState(time, onTimeChanged)) }
