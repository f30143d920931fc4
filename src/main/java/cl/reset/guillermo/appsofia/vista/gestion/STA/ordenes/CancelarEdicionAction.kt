/*
 * Closes the product sheet and clears the selected product, so the next time the sheet opens no
 * product is under edit.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

/**
 * Cancelar cierra el formulario sin guardar cambios
 */
internal class CancelarEdicionAction(
    private val sheetVisible: MutableState<Boolean>,
    private val selectedItemState: MutableState<OrdenAplicacionViewModel.ProductoAplicado?>
) : () -> Unit {
    override fun invoke() {
        sheetVisible.value = false
        selectedItemState.value = null
    }
}
