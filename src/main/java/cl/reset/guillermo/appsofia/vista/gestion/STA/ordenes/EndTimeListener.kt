/*
 * Passes a chosen end time to the controller, flagged false as in DateSelectedListener, then
 * stores it on the order.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal class EndTimeListener(private val viewModel: OrdenAplicacionViewModel) : (String) -> Unit {
    override fun invoke(time: String) {
        viewModel.controlador.setFechaHora(false, hora = time)
        viewModel.orden?.horaTerminoAplica = time
    }
}
