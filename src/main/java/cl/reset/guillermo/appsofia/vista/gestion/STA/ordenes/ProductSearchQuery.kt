/*
 * Reads the product name and category id states and asks the view model for matching products. A
 * null name is sent as an empty string, and the id is passed on unchanged.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState
import app.data.CatalogItem

internal class ProductSearchQuery(
    private val viewModel: OrdenAplicacionViewModel,
    private val query: MutableState<String?>,
    private val idCategoriaState: MutableState<String?>
) {

    operator fun invoke(): Map<String, CatalogItem> {
        val search = ProductoFormContent.getNombre(query)
        val index = ProductoFormContent.getIdCategoria(idCategoriaState)
        return viewModel.obtenerProductosPorCategoria(search ?: "", index)
    }
}
