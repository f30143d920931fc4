/*
 * Opens the observation edit dialog by setting its expanded state to true through
 * OrdenSTAComposables.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ObservacionesOpenAction(
    private val expanded: MutableState<Boolean>
) {
    fun openDialog() {
        OrdenSTAComposables.setObservacionEditExpanded(expanded, true)
    }
}
