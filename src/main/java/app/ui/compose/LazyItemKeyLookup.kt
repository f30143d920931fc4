package app.ui.compose

// Content type of each list item; always null.
class LazyItemKeyLookup<T>(private val list: List<T>) {
    fun readItem(index: Int): Any? {
        // The lookup still throws for an out-of-range index before null is returned.
        list[index]
        return null
    }
}
