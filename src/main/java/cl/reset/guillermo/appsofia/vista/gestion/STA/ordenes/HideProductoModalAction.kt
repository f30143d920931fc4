/*
 * Sets productosExpanded to false, hiding the products modal; ShowProductoModalAction writes true
 * instead.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class HideProductoModalAction(
    private val productosExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        productosExpanded.value = false
    }
}
