/*
 * Save handler: each call launches a coroutine in the given scope that suspends on
 * presenter.awaitResult, so the caller returns without waiting.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ModalAplicacionSaveAction(
    private val scope: CoroutineScope,
    private val presenter: OrdenAplicacionPresenter
) : Function0<Unit> {
    override operator fun invoke() {
        scope.launch {
            presenter.awaitResult()
        }
    }
}
