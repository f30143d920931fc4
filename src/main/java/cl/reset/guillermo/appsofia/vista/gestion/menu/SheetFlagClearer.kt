/*
 * Callable that resets its shared Boolean state to false, whatever it held before.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState

internal class SheetFlagClearer(private val state: MutableState<Boolean>) : () -> Unit {
    fun clearSheetFlag() { state.value = false }
    override fun invoke() { clearSheetFlag() }
}
