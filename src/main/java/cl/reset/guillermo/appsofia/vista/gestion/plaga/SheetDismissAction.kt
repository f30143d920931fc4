/*
 * Sets the sheet flag to false through BottomSheetContent.setSheetFlag each time it is invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState

internal class SheetDismissAction(
    private val sheetFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        BottomSheetContent.setSheetFlag(sheetFlag, false)
    }
}
