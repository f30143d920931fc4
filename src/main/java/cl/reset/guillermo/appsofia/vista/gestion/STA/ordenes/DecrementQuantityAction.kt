/*
 * Handler for a minus button. It parses the quantity text, lowers it by one, writes the result
 * back and passes the same number to the selected machine's dose.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class DecrementQuantityAction(
    private val text: MutableState<String>,
    private val seleccionada: MutableState<OrdenAplicacionViewModel.MaquinariaAplicada?>
) : () -> Unit {

    override fun invoke() {
        decrement()
    }

    private fun decrement() {

        // Empty or non-numeric text counts as 0.0, so "abc" gives -1.0.
        val valor =
            (TimeRangeModalContent.readTextState(text)
                .toDoubleOrNull() ?: 0.0) - 1

        // Double.toString keeps the decimal, so "3" is written back as "2.0".
        TimeRangeModalContent.writeTextState(text, valor.toString())

        // With no selection the text still changes, but no dose is updated.
        MaquinariasModalContent.getSeleccionada(seleccionada)
            ?.actualizarDosis(valor)
    }
}
