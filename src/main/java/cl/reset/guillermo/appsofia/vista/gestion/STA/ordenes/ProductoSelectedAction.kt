/*
 * Removes the given product from the order by passing its index to viewModel.eliminarProducto when
 * invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal class ProductoSelectedAction(
    private val viewModel: OrdenAplicacionViewModel,
    private val producto: OrdenAplicacionViewModel.ProductoAplicado
) : () -> Unit {
    override fun invoke() {
        viewModel.eliminarProducto(producto.index)
    }
}
