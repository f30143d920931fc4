/*
 * Sets the shared visible state to true when its suspend function runs.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ModalVisibleCoroutine(private val visible: MutableState<Boolean>) {
    suspend fun CoroutineScope.invokeCoroutine() {
        visible.value = true
    }
}
