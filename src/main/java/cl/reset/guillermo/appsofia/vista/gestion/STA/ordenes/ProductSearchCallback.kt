/*
 * Stores each typed search text as the product name and, when it is not blank, launches a fetch of
 * matching products for the current category.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProductSearchCallback(
    private val scope: CoroutineScope,
    private val query: MutableState<String?>,
    private val viewModel: OrdenAplicacionViewModel,
    private val idCategoriaState: MutableState<String?>,
    private val optionsState: MutableState<*>
) {

    fun onSearchChanged(key: String, search: Any?) {
        ProductoFormContent.setNombre(query, key)
        val value = ProductoFormContent.getNombre(query)
        // Blank text starts no fetch, so the options from the previous search stay in place.
        if (value != null && !value.isBlank()) {
            scope.launch {
                ProductSearchFetch(viewModel, query, idCategoriaState, optionsState).invoke()
            }
        }
    }
}
