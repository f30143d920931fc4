/*
 * Handler for a plus button. It parses the quantity text, raises it by one, writes it back and
 * passes the same number to the selected machine's dose.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class IncrementQuantityAction(
    private val text: MutableState<String>,
    private val seleccionada: MutableState<OrdenAplicacionViewModel.MaquinariaAplicada?>
) : () -> Unit {

    override fun invoke() {
        increment()
    }

    private fun increment() {

        // Empty or non-numeric text counts as 0.0, so "abc" becomes 1.0.
        val valor =
            (TimeRangeModalContent.readTextState(text)
                .toDoubleOrNull() ?: 0.0) + 1

        // Double.toString keeps the decimal, so "2" is written back as "3.0".
        TimeRangeModalContent.writeTextState(text, valor.toString())

        // With no selection only the text changes.
        MaquinariasModalContent.getSeleccionada(seleccionada)
            ?.actualizarDosis(valor)
    }
}
