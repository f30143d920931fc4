/*
 * Renders one lazy-list row by fetching list[index], which throws outside 0 until size, and
 * passing the index and item to content.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyIndexedItemContent<T>(
    private val list: List<T>,
    private val content: @Composable (Int, T) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        val item = list[index]
        content(index, item)
    }
}
