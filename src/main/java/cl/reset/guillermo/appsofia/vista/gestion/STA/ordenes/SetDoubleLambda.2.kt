/*
 * Stores a new value in the amount state and, when an InsumoOrden is selected, sets its factor to
 * the same value.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SetDoubleLambda(
    private val amount: MutableState<Double>,
    private val selected: MutableState<OrdenAplicacionViewModel.InsumoOrden?>
) : Function1<Double, Unit> {
    override fun invoke(value: Double) {
        TrabajadoresModalContent.setAmountValue(
            amount,
            value
        )
        // With no selection, only the state changes.
        val insumo = WorkersSheet.readSelected(selected) ?: return
        insumo.factor = value
    }
}
