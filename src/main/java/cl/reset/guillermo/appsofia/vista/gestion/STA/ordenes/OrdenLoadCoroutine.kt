/*
 * Stores the result of obtenerTiposCobertura in the given coberturaMap state; launchLoad suspends,
 * so it must be called from a coroutine.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState

internal class OrdenLoadCoroutine(
    private val viewModel: OrdenAplicacionViewModel,
    private val coberturaMap: MutableState<Map<String, Int>>
) {
    suspend fun launchLoad() {
        OrdenSTAComposables.setCoberturaMap(coberturaMap, viewModel.obtenerTiposCobertura())
    }
}
