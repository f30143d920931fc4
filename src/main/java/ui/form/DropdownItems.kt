/*
 * Keeps a search text and a key/value map as Compose state so the dropdown redraws when either
 * changes. Choosing a key through selectByKey sets the text to it and reports the entry to
 * onItemSelected. initOnCompose copies sourceItems into the map once, and replaceItems swaps the
 * map and picks its first entry.
 */
package ui.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

class DropdownItems(val sourceItems: Map<String, Any?>? = null) {
    companion object {
        const val maxVisibleItems = 8
    }

    var query: String by mutableStateOf("")
    var filteredItems: Map<String, Any?> by mutableStateOf(emptyMap())
    var onItemSelected: ((String?, Any?) -> Unit)? = null

    /**
     * Only keys in the current filteredItems count; an unknown key clears the query and reports
     * nulls.
     */
    fun selectByKey(key: String): Map.Entry<String, Any?>? {
        val keyValue = filteredItems.entries.firstOrNull { it.key == key }
        if (keyValue != null) {
            query = key
            onItemSelected?.invoke(keyValue.key, keyValue.value)
            return keyValue
        }
        query = ""
        onItemSelected?.invoke(null, null)
        return null
    }

    fun selectFirst() {
        if (filteredItems.isNotEmpty()) {
            selectByKey(filteredItems.entries.first().key)
            return
        }
        selectByKey("")
    }

    @Composable
    fun initOnCompose(init: () -> Unit) {
        // The map is seeded before init runs, so init already sees sourceItems.
        remember {
            if (sourceItems != null && filteredItems.isEmpty()) {
                filteredItems = sourceItems
            }
            init()
            mutableStateOf(false)
        }
    }

    fun updateQuery(key: String) {
        query = key
    }

    /**
     * On an empty map, the selection is cleared and null is reported.
     */
    fun replaceItems(map: Map<String, Any?>) {
        filteredItems = map
        selectFirst()
    }
}
