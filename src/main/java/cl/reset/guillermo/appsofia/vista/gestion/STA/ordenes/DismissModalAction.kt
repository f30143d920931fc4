/*
 * Callback that turns the presenter's prorrateando flag off when invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal class DismissModalAction(
    private val presenter: OrdenAplicacionPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.setProrrateando(false)
    }
}
