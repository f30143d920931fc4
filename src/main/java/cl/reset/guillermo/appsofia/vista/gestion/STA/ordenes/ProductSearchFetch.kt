/*
 * Runs the product search on the IO dispatcher, then writes the resulting map into the search
 * options state.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProductSearchFetch(
    private val viewModel: OrdenAplicacionViewModel,
    private val query: MutableState<String?>,
    private val idCategoriaState: MutableState<String?>,
    private val optionsState: MutableState<*>
) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            val search = ProductSearchQuery(viewModel, query, idCategoriaState)
            search()
        }
        // This assignment runs after withContext returns, back on the caller's context rather than
        // the IO thread.
        ProductoFormContent.getBusquedaOptions(optionsState).value = result
    }
}
