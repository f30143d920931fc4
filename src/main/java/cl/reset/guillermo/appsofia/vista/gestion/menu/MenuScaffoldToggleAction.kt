/*
 * Action that flips expandedState on every call, so two calls return it to its starting value.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState

internal class MenuScaffoldToggleAction(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
