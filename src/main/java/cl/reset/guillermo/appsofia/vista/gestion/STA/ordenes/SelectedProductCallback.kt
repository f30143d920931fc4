/*
 * Stores the chosen item as the product being edited; a value that is not a CatalogItem, including
 * null, is stored as null.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState
import app.data.CatalogItem

internal class SelectedProductCallback(
    private val state: MutableState<CatalogItem?>
) {

    fun onSelectedProductChanged(key: String, item: Any?) {
        ProductoFormContent.setProductoEdit(state, item as? CatalogItem)
    }
}
