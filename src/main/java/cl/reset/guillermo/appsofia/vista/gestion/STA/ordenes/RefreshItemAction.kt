/*
 * Asks the view model to refresh one machine by its id, with refrescar set to true. The other
 * parameters of refrescarItem keep their defaults.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal class RefreshItemAction(
    private val viewModel: OrdenAplicacionViewModel,
    private val maquinaria: OrdenAplicacionViewModel.MaquinariaAplicada
) : () -> Unit {

    override fun invoke() {
        refresh()
    }

    private fun refresh() {
        viewModel.refrescarItem(maquinaria.id, refrescar = true)
    }
}
