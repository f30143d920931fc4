/*
 * Reacts to a category pick. A CatalogItem with a positive id records the key as the category name
 * and the id as text, then loads that category's options in a coroutine. Anything else clears the
 * options and the id.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState
import app.data.CatalogItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProductCountCallback(
    private val scope: CoroutineScope,
    private val nombreCategoriaState: MutableState<String?>,
    private val idCategoriaState: MutableState<String?>,
    private val viewModel: OrdenAplicacionViewModel,
    private val categoriaState: MutableState<*>
) {

    fun onCountResult(key: String, count: Any?) {
        val item = count as? CatalogItem
        // Null, a value that is not a CatalogItem, and an id of zero or below all take the
        // clearing branch, which leaves the category name as it was.
        if (item != null && item.getId() > 0) {
            val resolved = item.getId()
            ProductoFormContent.setNombreCategoria(nombreCategoriaState, key)
            ProductoFormContent.setIdCategoria(idCategoriaState, resolved.toString())

            scope.launch {
                ProductCountFetch(viewModel, resolved, categoriaState).invoke()
            }
        } else {
            ProductoFormContent.getCategoriaOptions(categoriaState).value = emptyMap()
            ProductoFormContent.setIdCategoria(idCategoriaState, "")
        }
    }
}
