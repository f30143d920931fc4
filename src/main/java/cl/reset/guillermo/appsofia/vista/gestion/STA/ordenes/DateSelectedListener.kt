/*
 * Stores a chosen end date on the current order, if there is one, and forwards it to the
 * controller.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal class DateSelectedListener(private val viewModel: OrdenAplicacionViewModel) : (String) -> Unit {
    override fun invoke(fecha: String) {
        viewModel.orden?.fechaTerminoAplica = fecha
        viewModel.controlador.setFechaHora(false, fecha)
    }
}
