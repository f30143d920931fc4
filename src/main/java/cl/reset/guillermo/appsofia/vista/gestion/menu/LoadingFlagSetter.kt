/*
 * Callable that copies its Boolean argument into the given Compose state, which triggers
 * recomposition of its readers.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState

internal class LoadingFlagSetter(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    fun setLoadingFlag(value: Boolean) { state.value = value }
    override fun invoke(value: Boolean) { setLoadingFlag(value) }
}
