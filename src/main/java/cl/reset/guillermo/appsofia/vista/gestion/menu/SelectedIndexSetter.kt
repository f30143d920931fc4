/*
 * Callable that writes the given Int into a shared Compose state, with no bounds check.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState

internal class SelectedIndexSetter(private val state: MutableState<Int>) : (Int) -> Unit {
    fun setSelectedIndex(index: Int) { state.value = index }
    override fun invoke(index: Int) { setSelectedIndex(index) }
}
