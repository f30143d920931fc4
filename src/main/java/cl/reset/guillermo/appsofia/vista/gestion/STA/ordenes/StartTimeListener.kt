/*
 * Stores a chosen start time on the order, if there is one, and reports it to the controller with
 * the start flag true.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal class StartTimeListener(private val viewModel: OrdenAplicacionViewModel) : (String) -> Unit {
    override fun invoke(time: String) {
        viewModel.orden?.horaInicioAplica = time
        viewModel.controlador.setFechaHora(true, hora = time)
    }
}
