package app.ui.modal

import androidx.compose.runtime.Composable

/**
 * Header of a SofiaCompose.Modal: the title, optional extra buttons drawn beside it, and whether a
 * line is drawn under the header row.
 */
data class ModalHeaderConfig(
    val title: String,
    val extraButtons: (@Composable () -> Unit)? = null,
    val includeLineBottom: Boolean = true
)
