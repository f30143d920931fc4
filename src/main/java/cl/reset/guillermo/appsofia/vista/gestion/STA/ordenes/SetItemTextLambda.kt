/*
 * Writes the given string to the selected InsumoOrden's descripcion. The second argument is never
 * read, and nothing happens when no insumo is selected.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class SetItemTextLambda(
    private val selected: MutableState<OrdenAplicacionViewModel.InsumoOrden?>
) : Function2<String, Any?, Unit> {
    override fun invoke(
        value: String,
        ignored: Any?
    ) {
        val insumo = WorkersSheet.readSelected(selected) ?: return
        insumo.descripcion = value
    }
}
