package factory.history

import androidx.compose.runtime.Composable
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData

/**
 * Mutable holder of callbacks and flags for a factory input. Every callback starts null until set,
 * so readers must handle null.
 */
class FactoryInputConfig<T> {
    /** Called with the position and the item when a card is clicked. */
    var content: ((Int, T) -> Unit)? = null
    // The input starts enabled; callers must turn it off explicitly.
    var isEnabled: Boolean = true
    /** Drawn under the entries of each card. */
    var itemContent: (@Composable (FactoryHistoryRecord<T>, T) -> Unit)? = null
    /** Gate of the add button: only an explicit false keeps the empty form closed. */
    var onDismiss: (() -> Boolean?)? = null
    /** The label/value entries of one card. */
    var onInputChanged: ((T) -> Array<ItemInfoMenuRegistroData>)? = null
    /** Loads the list. */
    var onClear: (() -> List<T>?)? = null
    /** Drawn above the list. */
    var rowContent: (@Composable (FactoryHistoryRecord<T>) -> Unit)? = null
}
