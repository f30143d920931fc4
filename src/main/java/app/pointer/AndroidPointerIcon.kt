package app.pointer

import E0.v_2

/**
 * Data class, so two icons with the same type are equal.
 */
data class AndroidPointerIcon(val type: Int) : v_2
