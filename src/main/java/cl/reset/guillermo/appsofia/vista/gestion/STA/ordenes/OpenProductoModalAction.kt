/*
 * Shows the product sheet by setting sheetVisible to true, leaving any current selection as it is.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class OpenProductoModalAction(
    private val sheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        sheetVisible.value = true
    }
}
