/*
 * Sets the flag to false, saves an order through guardarOrden, and then clears the text and the
 * selection. It does the same state writes as ResetOrderLambda, with the save between them. The
 * rut comes from the text state, and the factor and doses come from the amount, total and hour
 * states.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SaveOrderAndResetLambda(
    private val viewModel: OrdenAplicacionViewModel,
    private val flag: MutableState<Boolean>,
    private val text: MutableState<String?>,
    private val driver: MutableState<Any>,
    private val amount: MutableState<Double>,
    private val total: MutableState<Double>,
    private val hour: MutableState<Double>,
    private val selected: MutableState<OrdenAplicacionViewModel.InsumoOrden?>
) : Function0<Unit> {
    override fun invoke() {
        WorkersSheet.writeFlag(
            flag,
            false
        )
        // The third argument keeps its default
        viewModel.guardarOrden(
            WorkersSheet.readText(text),
            TrabajadoresModalContent.getDriverState(driver).c(),
            factor = TrabajadoresModalContent.getAmountValue(amount),
            dosisTotal = TrabajadoresModalContent.getTotalValue(total),
            dosisAplicada = TrabajadoresModalContent.getHourValue(hour)
        )
        // The text is read for guardarOrden before this write clears it, so moving this clear
        // above the save would pass null.
        WorkersSheet.writeText(
            text,
            null
        )
        WorkersSheet.writeSelected(
            selected,
            null
        )
    }
}
