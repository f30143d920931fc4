/*
 * A Compose PointerIcon identified only by an Int type and compared by value.
 */
package app.pointer

import androidx.compose.ui.input.pointer.PointerIcon

data class AndroidPointerIcon(val type: Int) : PointerIcon
