/*
 * Closes the Observaciones view dialog by passing false for its expanded state to
 * OrdenSTAComposables.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ObservacionesDismissAction(
    private val expanded: MutableState<Boolean>
) {
    fun dismissDialog() {
        OrdenSTAComposables.setObservacionExpanded(expanded, false)
    }
}
