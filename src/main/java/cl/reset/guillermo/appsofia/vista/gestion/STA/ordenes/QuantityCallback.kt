/*
 * Handles a quantity pick. The value is parsed to an Int, the subtotal is recomputed only when it
 * differs from the stored quantity, and the new Int is always saved to the quantity state.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class QuantityCallback(
    private val viewModel: OrdenAplicacionViewModel,
    private val cantidadState: MutableState<Int?>,
    private val precioState: MutableState<String?>,
    private val dosisState: MutableState<String?>,
    private val unidadState: MutableState<String?>,
    private val totalState: MutableState<String?>
) {

    fun onQuantityChanged(key: String, quantity: Any?) {
        // toString turns null into "null", so null or non-numeric input becomes 0, while "4"
        // becomes 4.
        val newValue = quantity.toString().toIntOrNull() ?: 0
        val current = ProductoFormContent.getProductoId(cantidadState)
        if (current != newValue) {
            val price = ProductoFormContent.getPrecio(precioState)?.let { it.toDoubleOrNull() }
            val dose = ProductoFormContent.getDosis(dosisState)?.let { it.toDoubleOrNull() }
            val unidad = ProductoFormContent.getUnidad(unidadState)
            viewModel.calcularValorProducto(price, dose, unidad, newValue)?.let { total ->
                ProductoFormContent.setSubtotal(totalState, total.toDouble().toString())
            }
        }

        // Saving must come after the comparison; saving first would make current equal newValue
        // and skip every recalculation.
        ProductoFormContent.setIdProducto(cantidadState, newValue)
    }
}
