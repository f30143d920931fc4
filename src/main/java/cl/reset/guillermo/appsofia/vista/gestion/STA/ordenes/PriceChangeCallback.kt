/*
 * Recomputes a product subtotal after a price edit: the text is stored in the price state, then
 * price, dose, unit and the quantity Int are read back and passed to calcularValorProducto.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class PriceChangeCallback(
    private val viewModel: OrdenAplicacionViewModel,
    private val precioState: MutableState<String?>,
    private val dosisState: MutableState<String?>,
    private val unidadState: MutableState<String?>,
    private val cantidadState: MutableState<Int?>,
    private val totalState: MutableState<String?>
) {

    fun onPriceChanged(value: String) {
        // Storing before reading makes getPrecio below return the new text.
        ProductoFormContent.setPrecio(precioState, value)
        val price = ProductoFormContent.getPrecio(precioState)?.let { it.toDoubleOrNull() }
        val dose = ProductoFormContent.getDosis(dosisState)?.let { it.toDoubleOrNull() }
        val unidad = ProductoFormContent.getUnidad(unidadState)
        val productoId = ProductoFormContent.getProductoId(cantidadState)
        // A non-numeric price or dose is passed as null, and when the calculation returns null the
        // subtotal keeps its old value.
        viewModel.calcularValorProducto(price, dose, unidad, productoId)?.let { total ->
            ProductoFormContent.setSubtotal(totalState, total.toString())
        }
    }
}
