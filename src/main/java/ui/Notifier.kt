package ui

import androidx.compose.material3.SnackbarHostState
import components.showErrorMessage as showError
import components.showMessage as show

/**
 * What WorkView's saveWork reports through (missing from the tree: written from that caller): a
 * confirmation or an error message, shown on a snackbar host.
 */
class Notifier(private val snackbarHostState: SnackbarHostState) {
    suspend fun showMessage(message: String) = show(snackbarHostState, message)

    suspend fun showErrorMessage(message: String) = showError(snackbarHostState, message)
}
