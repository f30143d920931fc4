/*
 * Makes one InsumoOrden the pending one, but only when viewModel.estaCompleto() returns true. In
 * that case it sets the flag, selects this insumo and puts its rut in the text state. Otherwise no
 * state changes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SaveOrderLambda(
    private val viewModel: OrdenAplicacionViewModel,
    private val insumo: OrdenAplicacionViewModel.InsumoOrden,
    private val flag: MutableState<Boolean>,
    private val selected: MutableState<OrdenAplicacionViewModel.InsumoOrden?>,
    private val text: MutableState<String?>
) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.estaCompleto()) {
            WorkersSheet.writeFlag(
                flag,
                true
            )
            WorkersSheet.writeSelected(
                selected,
                insumo
            )
            // When this text state is shared with SaveOrderAndResetLambda, this rut becomes
            // guardarOrden's first argument.
            WorkersSheet.writeText(
                text,
                insumo.rut
            )
        }
    }
}
