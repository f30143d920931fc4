/*
 * Callable that hides a view driven by a Boolean state and then asks MenuApp to complete its
 * update.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState

internal class DismissAndRefreshAction(
    private val app: MenuApp,
    private val state: MutableState<Boolean>
) : () -> Unit {
    fun dismissAndRefresh() {
        // Cleared first, so the flag is already false when completeUpdate runs.
        state.value = false
        app.completeUpdate()
    }
    override fun invoke() = dismissAndRefresh()
}
