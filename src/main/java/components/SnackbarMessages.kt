package components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

/**
 * Snackbar helpers that WorkView and its TopbarContent call (missing from the tree: written from their
 * callers): a confirmation, and an error that stays a little longer.
 */
suspend fun showMessage(snackbarHostState: SnackbarHostState, message: String) {
    snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
}

suspend fun showErrorMessage(snackbarHostState: SnackbarHostState, message: String) {
    snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Long)
}
