/*
 * Handler for text-field changes. It sets the selected machine's dose from the typed text, then
 * calls descontarDosis on that machine.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SetItemAmountFromTextAction(
    private val seleccionada: MutableState<OrdenAplicacionViewModel.MaquinariaAplicada?>
) : (String) -> Unit {

    override fun invoke(text: String) {
        setAmount(text)
    }

    private fun setAmount(text: String) {

        // Empty or unparsable text sets the dose to 0.0. With no selection, both calls are
        // skipped.
        MaquinariasModalContent.getSeleccionada(seleccionada)
            ?.actualizarDosis(
                text.toDoubleOrNull() ?: 0.0
            )

        // The selection is read again, and descontarDosis runs only after the new dose has been
        // set.
        MaquinariasModalContent.getSeleccionada(seleccionada)
            ?.descontarDosis()
    }
}
