/*
 * Collapses the products modal by setting productosExpanded to false; calling it again changes
 * nothing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class CloseProductoModalAction(
    private val productosExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        productosExpanded.value = false
    }
}
