/*
 * Takes typed text, stores it as a Double in the hour state, and copies the stored value onto the
 * selected InsumoOrden's dosisAplicada.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ParsePriceLambda(
    private val hour: MutableState<Double>,
    private val selected: MutableState<OrdenAplicacionViewModel.InsumoOrden?>
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        val number = text.toDoubleOrNull()
        // Text that fails to parse, such as "abc" or "1,5", stores 1.0 instead.
        TrabajadoresModalContent.setHourValue(
            hour,
            number ?: 1.0
        )
        // With no selected insumo, only the state changes.
        val insumo = WorkersSheet.readSelected(selected) ?: return
        insumo.dosisAplicada = TrabajadoresModalContent.getHourValue(hour)
    }
}
