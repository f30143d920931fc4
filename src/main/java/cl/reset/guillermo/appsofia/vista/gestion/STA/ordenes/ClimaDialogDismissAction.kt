/*
 * Closes the Clima dialog by passing false for the given expanded state to OrdenSTAComposables.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ClimaDialogDismissAction(
    private val expanded: MutableState<Boolean>
) {
    fun dismissDialog() {
        OrdenSTAComposables.setClimaExpanded(expanded, false)
    }
}
