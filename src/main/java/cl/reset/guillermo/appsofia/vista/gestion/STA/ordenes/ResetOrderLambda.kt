/*
 * Clears the shared order state without saving anything: it sets the flag to false, then sets the
 * text and the selected InsumoOrden to null, all through the WorkersSheet writers.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ResetOrderLambda(
    private val flag: MutableState<Boolean>,
    private val text: MutableState<String?>,
    private val selected: MutableState<OrdenAplicacionViewModel.InsumoOrden?>
) : Function0<Unit> {
    override fun invoke() {
        WorkersSheet.writeFlag(
            flag,
            false
        )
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
