/*
 * Expands the products modal by setting productosExpanded to true; HideProductoModalAction
 * reverses this.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ShowProductoModalAction(
    private val productosExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        productosExpanded.value = true
    }
}
