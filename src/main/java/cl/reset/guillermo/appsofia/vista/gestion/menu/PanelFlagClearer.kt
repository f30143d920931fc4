/*
 * Callable that sets its shared Boolean state to false, whatever it held before.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState

internal class PanelFlagClearer(private val state: MutableState<Boolean>) : () -> Unit {
    fun clearPanelFlag() { state.value = false }
    override fun invoke() { clearPanelFlag() }
}
