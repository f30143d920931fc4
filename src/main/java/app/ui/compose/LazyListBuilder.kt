/*
 * Fills a LazyListScope with one entry per list element and gives no keys, so rows are identified
 * by position. Each entry's content type comes from LazyItemKeyLookup and is always null, and each
 * row is drawn through LazyIndexedItemContent.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class LazyListBuilder<T>(
    private val list: List<T>,
    private val content: @Composable (Int, T) -> Unit
) {
    fun buildList(scope: LazyListScope) {
        val keyLookup = LazyItemKeyLookup(list)

        val indexedContent = LazyIndexedItemContent(list, content)

        scope.items(
            count = list.size,
            key = null,
            contentType = keyLookup::readItem,
            itemContent = { index -> with(indexedContent) {
                renderItem(index)
            } }
        )
    }
}
