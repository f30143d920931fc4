/*
 * Loads the index map for one category id from the view model into the category options state,
 * adding no dispatcher switch of its own.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ProductCountFetch(
    private val viewModel: OrdenAplicacionViewModel,
    private val index: Int,
    private val state: MutableState<*>
) {

    suspend operator fun invoke() {
        val indices = viewModel.obtenerMapaIndices(index)
        ProductoFormContent.getCategoriaOptions(state).value = indices
    }
}
