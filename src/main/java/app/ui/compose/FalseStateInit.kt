/*
 * Creates a fresh Compose MutableState<Boolean> starting at false on each call.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateInit {
    fun create(): MutableState<Boolean> = mutableStateOf(false)
}
