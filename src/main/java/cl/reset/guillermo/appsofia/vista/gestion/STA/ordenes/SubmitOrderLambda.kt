/*
 * Calls guardarOrden with this insumo's rut and eliminar set to true. It reads no shared state and
 * runs no completeness check first.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

internal class SubmitOrderLambda(
    private val viewModel: OrdenAplicacionViewModel,
    private val insumo: OrdenAplicacionViewModel.InsumoOrden
) : Function0<Unit> {
    override fun invoke() {
        // All other arguments keep their defaults
        viewModel.guardarOrden(
            insumo.rut,
            eliminar = true
        )
    }
}
