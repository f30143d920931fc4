/*
 * Selects the given item, then shows the sheet; with a selection set, the save action updates that
 * item instead of adding one.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ConfirmarProductoAction(
    private val item: OrdenAplicacionViewModel.ProductoAplicado,
    private val selectedItemState: MutableState<OrdenAplicacionViewModel.ProductoAplicado?>,
    private val sheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedItemState.value = item
        sheetVisible.value = true
    }
}
