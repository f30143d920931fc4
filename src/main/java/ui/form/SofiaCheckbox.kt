package ui.form

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A row with a label on the left and a trailing switch. It holds its own checked state and
 * reports every change through onChanged.
 */
@Composable
fun sofiaCheckbox(label: String, value: Boolean = false, modifier: Modifier = Modifier, onChanged: (Boolean) -> Unit) {
    // The state is created once and the initial value is reported to the listener at that moment.
    // After the first composition the value argument is ignored.
    val checkedState = remember {
        onChanged(value)
        mutableStateOf(value)
    }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Box(contentAlignment = Alignment.Center) {
            Switch(checkedState.value, {
                checkedState.value = it
                onChanged(checkedState.value)
            })
        }
    }
}
