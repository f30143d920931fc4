/*
 * Shows a yes/no decision through MenuApp.modalDecision, wrapping both callbacks in objects kept
 * across recompositions.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.remember

internal class ConfirmDialogContent(private val app: MenuApp) {
    @androidx.compose.runtime.Composable
    fun showConfirmDialog(mensaje: String, onNo: () -> Unit, onYes: () -> Unit) {
        // Keyed on the lambda, so a new onNo builds a new wrapper.
        val noCallback = remember(onNo) { ConfirmNoCallback(onNo) }
        val yesCallback = remember(onYes) { ConfirmYesCallback(onYes) }
        app.modalDecision(mensaje, noCallback, yesCallback)
    }
}
