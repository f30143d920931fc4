@file:JvmName("DateForm")

package ui.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Four-digit year, then two-digit month and day, dash separated. isValidDate checks this exact
 * width, so unpadded input is rejected.
 */
val datePattern = "yyyy-MM-dd"

/**
 * The value must first pass a strict check against the fixed datePattern, whatever pattern is
 * given. The pattern argument only drives the actual parse. A null timeZone keeps the
 * formatter's default zone. Any failure yields null rather than an exception.
 */
fun parseDate(value: String, pattern: String = datePattern, timeZone: TimeZone? = TimeZone.getTimeZone("UTC")): Date? {
    return try {
        if (isValidDate(value, datePattern)) {
            val fmt = SimpleDateFormat(pattern, Locale.getDefault())
            if (timeZone != null) fmt.timeZone = timeZone
            fmt.parse(value)
        } else null
    } catch (e: Exception) {
        null
    }
}

/**
 * Never returns null: a formatting failure gives the empty string. A null timeZone formats in
 * the formatter's default zone.
 */
fun formatDate(date: Date, pattern: String, timeZone: TimeZone?): String {
    val format = try {
        val fmt = SimpleDateFormat(pattern, Locale.getDefault())
        if (timeZone != null) fmt.timeZone = timeZone
        fmt.format(date)
    } catch (e: Exception) {
        ""
    }
    return format ?: ""
}

/**
 * Strict check that dateStr is exactly a date in the given format. Non-lenient parsing rejects
 * out-of-range fields; the round trip rejects trailing characters and unpadded fields.
 */
fun isValidDate(dateStr: String, format: String): Boolean {
    val sdf = SimpleDateFormat(format, Locale.US)
    sdf.isLenient = false
    try {
        val parsedDate = sdf.parse(dateStr)
        if (parsedDate != null && dateStr == sdf.format(parsedDate)) return true
    } catch (e: Exception) {
    }
    return false
}

/**
 * Applies the picker selection to the text state and the caller. The flag is cleared on every
 * path, so the dialog gated by it closes even when nothing was selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun updateDate(
    picker: DatePickerState,
    onDateSelected: (String) -> Unit,
    textState: MutableState<String>,
    flagState: MutableState<Boolean>
) {
    val selectedMillis = picker.selectedDateMillis
    if (selectedMillis != null) {
        val c = Calendar.getInstance()
        c.timeInMillis = selectedMillis
        // The picker's millis are a UTC midnight, so the day is printed in UTC.
        c.timeZone = TimeZone.getTimeZone("UTC")
        val df = SimpleDateFormat(datePattern, Locale.US)
        df.calendar = c
        textState.value = df.format(c.time)
        onDateSelected(textState.value)
    }
    flagState.value = false
}

/**
 * Text field with an icon button that opens a date picker dialog. The text is always formatted
 * with datePattern. options is not read.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SofiaDate(
    date: Date? = Calendar.getInstance().time,
    options: DateFieldOptions? = null,
    pattern: String = datePattern,
    habilitado: Boolean = true,
    label: String = AppSofia.getAppContext().getString(R.string.fecha),
    modifier: Modifier = Modifier,
    onSelectDate: (String) -> Unit
) {
    val textState = remember { mutableStateOf(if (date != null) formatDate(date, datePattern, null) else "") }
    val datePickerShown = remember { mutableStateOf(false) }
    val datePickerState = rememberDatePickerState(initialSelectedDateMillis = date?.let { parseDate(formatDate(it, datePattern, null))?.time })
    val pickerOpenedMillis = remember { mutableStateOf<Long?>(null) }
    // Reports the starting date to the caller in the fixed pattern. Nothing is sent when there is
    // no date.
    OnInitCompose {
        if (date != null) onSelectDate(formatDate(date, datePattern, null))
    }
    Column(modifier = modifier) {
        // A value provided through SofiaFormLocals overrides habilitado.
        val habilitadoObtenidoLocal = SofiaFormLocals.getSofiaLocal().current as Boolean? ?: habilitado
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = textState.value,
                onValueChange = {
                    // Every edit is stored, but the caller is told only when the text is a
                    // complete, strictly valid date.
                    textState.value = it
                    if (parseDate(it) != null) onSelectDate(textState.value)
                },
                modifier = Modifier.weight(1f),
                enabled = habilitadoObtenidoLocal,
                label = { Text(label) }
            )
            IconButton(onClick = {
                pickerOpenedMillis.value = datePickerState.selectedDateMillis
                datePickerShown.value = true
            }, enabled = habilitadoObtenidoLocal) {
                Icon(Icons.Filled.DateRange, "date")
            }
        }
        if (datePickerShown.value) {
            // Closing without picking another day keeps the text as it is.
            val closePicker: () -> Unit = {
                if (datePickerState.selectedDateMillis != pickerOpenedMillis.value) updateDate(datePickerState, onSelectDate, textState, datePickerShown)
                else datePickerShown.value = false
            }
            DatePickerDialog(
                onDismissRequest = closePicker,
                confirmButton = {
                    Button(onClick = closePicker) {
                        Text("OK")
                    }
                }
            ) {
                DatePicker(datePickerState)
            }
        }
    }
}
