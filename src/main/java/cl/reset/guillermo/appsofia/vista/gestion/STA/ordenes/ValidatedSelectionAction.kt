/*
 * Click handler for a machine row. When the controller's state is enabled, it makes that machine
 * the selection and opens it with both expanded and confirmed set to true. When the state is
 * disabled, nothing changes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ValidatedSelectionAction(
    private val viewModel: OrdenAplicacionViewModel,
    private val maquinaria: OrdenAplicacionViewModel.MaquinariaAplicada,
    private val seleccionada: MutableState<OrdenAplicacionViewModel.MaquinariaAplicada?>,
    private val expandido: MutableState<Boolean>,
    private val confirmado: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        applySelection()
    }

    private fun applySelection() {
        // Only opens the editor when the controller allows it
        if (viewModel.controlador.estado.habilitado) {

            // The selection stored here is the one that LoadItemStateAction and the text handlers
            // later read through getSeleccionada.
            MaquinariasModalContent.setSeleccionada(seleccionada, maquinaria)
            MaquinariasModalContent.setExpandido(expandido, true)
            // LoadItemStateAction passes this true flag on as estado, and both it and
            // ResetFlagsAction clear the flag afterwards.
            MaquinariasModalContent.setConfirmado(confirmado, true)
        }
    }
}
