/*
 * Supplies the starting product name text. The selected item's treatment name wins, then the
 * treatment held in the nombre state, and the chosen name is passed through productName. When
 * neither has a name, the result is an empty string.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.data.Product2
import app.sofia.data.LookupQueries

internal class ProductNameState(
    private val selected: MutableState<*>,
    private val nombre: MutableState<Product2?>
) {

    operator fun invoke(): MutableState<String> {
        // Prefer the name of the selected item's treatment, then the one being edited
        val selectedName = ProductosSheetContent.getSelectedItem(selected)?.getTratamiento()?.getNombreProducto()
        // A null or empty name falls through to the next source instead of being looked up.
        if (!selectedName.isNullOrEmpty()) {
            val name = ProductosSheetContent.getSelectedItem(selected)?.getTratamiento()?.getNombreProducto()
            return mutableStateOf(LookupQueries().productName(name ?: ""))
        }
        if (ProductoFormContent.getTratamiento(nombre) != null) {
            val currentName = ProductoFormContent.getTratamiento(nombre)?.getNombreProducto()
            if (!currentName.isNullOrEmpty()) {
                val name = ProductoFormContent.getTratamiento(nombre)?.getNombreProducto()
                return mutableStateOf(LookupQueries().productName(name ?: ""))
            }
        }
        // Reached when neither source has a non-empty name; every call returns a new state object.
        return mutableStateOf("")
    }
}
