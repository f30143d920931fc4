/*
 * Builds a state holding the stage of the selected item's aplicacion, or null when there is none;
 * each call returns a new state object.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class ProductIdState(
    private val selected: MutableState<*>
) {

    operator fun invoke(): MutableState<Int?> {
        val item = ProductosSheetContent.getSelectedItem(selected)?.getAplicacion()
        return mutableStateOf(item?.getStage())
    }
}
