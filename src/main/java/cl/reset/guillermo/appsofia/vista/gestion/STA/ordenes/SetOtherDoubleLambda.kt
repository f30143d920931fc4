/*
 * Stores a value in the total state and copies it into the selected InsumoOrden's dosisTotal.
 * Unlike ParsePriceLambda, it uses the value as passed, with no fallback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SetOtherDoubleLambda(
    private val total: MutableState<Double>,
    private val selected: MutableState<OrdenAplicacionViewModel.InsumoOrden?>
) : Function1<Double, Unit> {
    override fun invoke(value: Double) {
        TrabajadoresModalContent.setTotalValue(
            total,
            value
        )
        val insumo = WorkersSheet.readSelected(selected) ?: return
        insumo.dosisTotal = value
    }
}
