/*
 * Callable that replaces the text held in a shared Compose String state, which recomposes its
 * readers.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState

internal class QueryTextSetter(private val state: MutableState<String>) : (String) -> Unit {
    fun setQueryText(text: String) { state.value = text }
    override fun invoke(text: String) { setQueryText(text) }
}
