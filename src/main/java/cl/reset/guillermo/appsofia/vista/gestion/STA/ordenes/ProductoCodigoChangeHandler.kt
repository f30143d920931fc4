/*
 * Writes every text change into codigoState as the raw string, with no trimming or validation.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class ProductoCodigoChangeHandler(
    private val codigoState: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(it: String) {
        codigoState.value = it
    }
}
