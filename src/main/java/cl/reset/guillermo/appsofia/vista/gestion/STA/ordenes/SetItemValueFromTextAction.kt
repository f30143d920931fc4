/*
 * Handler for text-field changes. It parses the typed value and passes it to actualizarConsumo on
 * the selected machine.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SetItemValueFromTextAction(
    private val seleccionada: MutableState<OrdenAplicacionViewModel.MaquinariaAplicada?>
) : (String) -> Unit {

    override fun invoke(text: String) {
        setValue(text)
    }

    private fun setValue(text: String) {

        // Empty or non-numeric text is sent as 0.0, so clearing the field sets the consumption to
        // zero. With no selection, nothing is updated.
        MaquinariasModalContent.getSeleccionada(seleccionada)
            ?.actualizarConsumo(
                text.toDoubleOrNull() ?: 0.0
            )
    }
}
