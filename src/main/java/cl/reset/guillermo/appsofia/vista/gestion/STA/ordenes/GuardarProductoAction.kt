/*
 * Reads the form's state holders and writes an error into observacionState on failure. On success
 * it clears edit mode and the selection. Whether selectedItemState is null decides both where
 * stock comes from and whether the view model gets an add call or an update call.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.runtime.MutableState
import cl.reset.guillermo.appsofia.R
import app.data.CatalogItem
import app.data.Product2

/**
 * Valida la cantidad contra el stock disponible y guarda el producto en el ViewModel,
 * agregándolo si no hay uno seleccionado o actualizando el seleccionado.
 */
internal class GuardarProductoAction(
    private val context: Context,
    private val viewModel: OrdenAplicacionViewModel,
    private val notaState: MutableState<String?>,
    private val subtotalState: MutableState<String?>,
    private val cantidadState: MutableState<String>,
    private val observacionState: MutableState<String?>,
    private val selectedItemState: MutableState<OrdenAplicacionViewModel.ProductoAplicado?>,
    private val tratamientoState: MutableState<Product2?>,
    private val productoEditState: MutableState<CatalogItem?>,
    private val codigoState: MutableState<String?>,
    private val precioState: MutableState<String?>,
    private val idProductoState: MutableState<Int?>,
    private val editModeState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Blank or non-numeric nota, subtotal and cantidad all parse to 0.0, so an empty quantity
        // is caught by the check below.
        val nota = notaState.value?.toDoubleOrNull() ?: 0.0
        val subtotal = subtotalState.value?.toDoubleOrNull() ?: 0.0
        val cantidadNuevaTemp = cantidadState.value.toDoubleOrNull() ?: 0.0
        val cantidadNueva = cantidadNuevaTemp
        // Clears any earlier message first, so a successful save leaves no stale error behind.
        observacionState.value = null
        if (cantidadNueva <= 0.0) {
            observacionState.value = context.getString(R.string.ingrese_una_nueva_cantidad_mayor_a_0)
            return
        }
        // A missing tratamiento or producto gives a stock of 0.0, which rejects any positive
        // quantity.
        val stockActual = if (selectedItemState.value == null) {
            tratamientoState.value?.stock ?: 0.0
        } else {
            val temp = selectedItemState.value?.producto
            temp?.stock ?: 0.0
        }
        // A quantity equal to stock passes. For example, stock 10.0 and cantidad 12 set the
        // message followed by 10.0 and return without saving.
        if (stockActual < cantidadNueva) {
            observacionState.value = "${context.getString(R.string.cantidad_excede_el_stock)} $stockActual"
            return
        }

        // When adding, the price, code and ids come from the other form states, and the cost
        // center is looked up by the tratamiento's codigo.
        if (selectedItemState.value == null) {
            viewModel.agregarProducto(
                producto = tratamientoState.value,
                cantidad = cantidadNuevaTemp,
                huboCambio = nota,
                precio = subtotal,
                idCultivo = productoEditState.value?.id,
                urlImage = productoEditState.value?.nombre,
                codigo = codigoState.value,
                centroCosto = viewModel.obtenerCentroCosto(tratamientoState.value?.codigo ?: ""),
                costoPorHa = precioState.value,
                idProducto = idProductoState.value,
                produtoDelfos = selectedItemState.value != null
            )
        } else {
            // Only quantity, nota, subtotal and idProducto are updated; the entry is found by the
            // selected item's index.
            selectedItemState.value!!.index.let {
                viewModel.actualizarProducto(
                    index = it, cantidad = cantidadNueva, huboCambio = nota, total = subtotal,
                    idProducto = idProductoState.value
                )
            }
        }

        // Reached only after a successful add or update; the early returns keep edit mode and the
        // selection so the quantity can be corrected.
        editModeState.value = false
        selectedItemState.value = null
    }
}
