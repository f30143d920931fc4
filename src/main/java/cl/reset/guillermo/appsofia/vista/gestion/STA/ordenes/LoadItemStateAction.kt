/*
 * Pushes the selected machine's quantity and value into the view model, then clears the expanded
 * and confirmed flags. The estado argument is read from confirmado before that flag is reset, so
 * the order of the steps matters.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class LoadItemStateAction(
    private val viewModel: OrdenAplicacionViewModel,
    private val seleccionada: MutableState<OrdenAplicacionViewModel.MaquinariaAplicada?>,
    private val confirmado: MutableState<Boolean>,
    private val expandido: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        load()
    }

    private fun load() {
        // With nothing selected, the id passed is null and both numbers fall back to 0.0.
        val selected = MaquinariasModalContent.getSeleccionada(seleccionada)

        // The last parameter of refrescarItem keeps its default value
        viewModel.refrescarItem(
            selected?.id,
            selected?.detalle?.cantidad ?: 0.0,
            selected?.detalle?.valor ?: 0.0,
            estado = MaquinariasModalContent.isExpandido(confirmado)
        )

        // The flags are reset only after refrescarItem, so estado still sees confirmado's old
        // value, normally the true set by ValidatedSelectionAction.
        MaquinariasModalContent.setExpandido(expandido, false)
        MaquinariasModalContent.setConfirmado(confirmado, false)
    }
}
