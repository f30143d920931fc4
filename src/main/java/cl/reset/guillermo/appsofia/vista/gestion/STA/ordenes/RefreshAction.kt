/*
 * Asks the view model to recompute its total when invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal class RefreshAction(private val viewModel: OrdenAplicacionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.recalcularTotal()
    }
}
