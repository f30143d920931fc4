/*
 * Action that sets openState and then activeState to true on each call; it never resets either one
 * to false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState

internal class MenuScaffoldOpenAction(
    private val openState: MutableState<Boolean>,
    private val activeState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openState.value = true
        activeState.value = true
    }
}
