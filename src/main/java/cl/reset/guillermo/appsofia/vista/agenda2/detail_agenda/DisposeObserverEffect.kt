/*
 * Removes a lifecycle observer when Compose disposes the effect, either on leaving composition or
 * when its keys change.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Resultado del DisposableEffect para remover el observer. */
internal class DisposeObserverEffect(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * This must be the same instance that was added, or nothing is removed.
     */
    override fun dispose() { owner.lifecycle.removeObserver(observer) }
}
