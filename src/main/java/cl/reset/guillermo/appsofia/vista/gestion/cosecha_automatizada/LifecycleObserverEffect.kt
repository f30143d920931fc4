/*
 * Acts as a disposable effect that reloads the harvest store each time the owner reaches
 * ON_RESUME, so returning to the screen refreshes its data.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import store.HarvestStore

internal class LifecycleObserverEffect(
    private val owner: LifecycleOwner,
    private val store: HarvestStore
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = registerLifecycleObserver(scope)

    fun registerLifecycleObserver(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _: LifecycleOwner, event ->
            if (event == Lifecycle.Event.ON_RESUME) store.reload()
        }
        // The observer stays registered until dispose runs; the returned result removes this same
        // observer, so leaving the effect detaches it and the reloads stop.
        owner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                owner.lifecycle.removeObserver(observer)
            }
        }
    }
}
