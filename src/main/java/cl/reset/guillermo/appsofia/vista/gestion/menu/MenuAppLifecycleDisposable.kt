/*
 * Undoes a lifecycle subscription when its Compose disposable effect ends: dispose removes the
 * stored observer from the owner's lifecycle.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class MenuAppLifecycleDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
