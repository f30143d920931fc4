/*
 * Recomputes a product subtotal after a discount edit: the typed text goes into the dose state,
 * then price, dose, unit and the quantity Int are read back and handed to calcularValorProducto.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class DiscountChangeCallback(
    private val viewModel: OrdenAplicacionViewModel,
    private val dosisState: MutableState<String?>,
    private val precioState: MutableState<String?>,
    private val unidadState: MutableState<String?>,
    private val cantidadState: MutableState<Int?>,
    private val totalState: MutableState<String?>
) {

    fun onDiscountChanged(value: String) {
        // This must run first so that getDosis below reads the new text rather than the previous
        // one.
        ProductoFormContent.setDosis(dosisState, value)
        val price = ProductoFormContent.getPrecio(precioState)?.let { it.toDoubleOrNull() }
        val dose = ProductoFormContent.getDosis(dosisState)?.let { it.toDoubleOrNull() }
        val unidad = ProductoFormContent.getUnidad(unidadState)
        val productoId = ProductoFormContent.getProductoId(cantidadState)
        // A price or dose that does not parse reaches the calculation as null, and a null result
        // leaves the old subtotal untouched.
        viewModel.calcularValorProducto(price, dose, unidad, productoId)?.let { total ->
            ProductoFormContent.setSubtotal(totalState, total.toString())
        }
    }
}
