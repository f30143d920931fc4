/*
 * Closes the observation edit dialog by setting its expanded state to false through
 * OrdenSTAComposables.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ObservacionesCloseAction(
    private val expanded: MutableState<Boolean>
) {
    fun closeDialog() {
        OrdenSTAComposables.setObservacionEditExpanded(expanded, false)
    }
}
