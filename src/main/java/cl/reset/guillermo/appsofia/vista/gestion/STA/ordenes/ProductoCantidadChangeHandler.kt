/*
 * Writes every text change into dosisState as the raw, unparsed string.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ProductoCantidadChangeHandler(
    private val dosisState: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(it: String) {
        dosisState.value = it
    }
}
