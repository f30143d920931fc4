/*
 * Shows a read-only Material 3 exposed dropdown. The text field shows items.query, and the menu
 * lists items.filteredItems by key. On setup, the caller's callback is stored in items and
 * initialKey or the first item is selected. A non-blank selectedKey is applied again each time it
 * changes, and clicking an entry selects it and closes the menu.
 */
package ui.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SofiaDropdown(
    initialKey: String? = null,
    items: DropdownItems,
    label: String,
    isError : Boolean = false,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    selectedKey: String? = null,
    onSelectItem: (key: String?, value: Any?) -> Unit,
) {
    // A null initialKey selects the first item. So does any key whose selectByKey call returns
    // null, because the elvis tests the let result.
    items.initOnCompose {
        items.onItemSelected = onSelectItem
        initialKey?.let {
            items.selectByKey(initialKey)
        } ?: items.selectFirst()
    }
    // Keyed on selectedKey, so this reruns only when that value changes. Null or blank keys such
    // as "" or "  " are skipped and leave the current selection as it is.
    LaunchedEffect(selectedKey) {
        if(selectedKey != null && !selectedKey.isBlank()){
            items.selectByKey(selectedKey)
        }
    }
    // The open state lives here rather than in items and survives recomposition.
    var expanded by remember { mutableStateOf(false) }
    // The menu refuses to open while disabled or with no filtered items. The text field below is
    // disabled under the same condition.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            if (items.filteredItems.isEmpty() || !enabled) return@ExposedDropdownMenuBox
            expanded = it
        },
        modifier = modifier
    ) {
        // onValueChange does nothing because the field is read-only, so the shown text changes
        // only through items.query.
        TextField(
            value = items.query ?: "",
            onValueChange = {},
            modifier = Modifier
                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable, enabled)
                .fillMaxWidth(),
            enabled = items.filteredItems.isNotEmpty() && enabled,
            readOnly = true,
            label = { Text(label) },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
            },
            isError = isError,
            colors = colors
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.heightIn(max = 400.dp)
        ) {
            // Each entry shows and selects by its key alone, and item values are never displayed.
            items.filteredItems.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.key) },
                    onClick = {
                        items.selectByKey(item.key)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * remember(key) keeps one state holder across recompositions and builds a new DropdownItems from
 * map only when key changes. A new map passed with the same key is ignored.
 */
@Composable
fun rememberSofiaDropdownItems(map : Map<String, Any?>? = null, key: Any? = null) =
    remember(key) { mutableStateOf(DropdownItems(map)) }

// Uso: DropdownItems se vuelve a crear cuando cambia key.
