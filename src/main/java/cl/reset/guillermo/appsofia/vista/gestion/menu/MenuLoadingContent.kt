/*
 * Draws a SnackbarHost bound to the given host state, and draws each snackbar it shows with
 * MenuAppComposables.itemLambda.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import app.menu.compose.MenuAppComposables

internal class MenuLoadingContent(private val snackbarHostState: SnackbarHostState) {
    @androidx.compose.runtime.Composable
    fun content() {
        // Shows nothing until showSnackbar is called on this same SnackbarHostState.
        SnackbarHost(
            hostState = snackbarHostState,
            snackbar = MenuAppComposables.itemLambda
        )
    }
}
