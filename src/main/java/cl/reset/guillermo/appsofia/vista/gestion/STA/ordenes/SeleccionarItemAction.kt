package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

/**
 * Si el modelo lo permite, asigna el id a la orden y al controlador
 * y notifica el nombre seleccionado.
 */
internal class SeleccionarItemAction(
    private val viewModel: OrdenAplicacionViewModel,
    private val id: Int,
    private val onSelected: (String) -> Unit,
    private val nombre: String
) : () -> Unit {
    override fun invoke() {
        // If estaCompleto() is false the tap does nothing: no id is assigned and onSelected is not
        // called.
        if (viewModel.estaCompleto()) {
            viewModel.orden?.setIdSupervisor(id)
            viewModel.controlador.seleccionar(id)
            onSelected(nombre)
        }
    }
}
