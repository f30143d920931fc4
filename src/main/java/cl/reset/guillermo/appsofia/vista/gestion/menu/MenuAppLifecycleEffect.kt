/*
 * Body of a Compose disposable effect: each invocation registers the shared
 * MenuAppLifecycleObserver on the owner's lifecycle and returns a MenuAppLifecycleDisposable that
 * removes that same observer when the effect is disposed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

internal class MenuAppLifecycleEffect(
    private val owner: LifecycleOwner,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = MenuAppLifecycleObserver
        owner.lifecycle.addObserver(observer)
        return MenuAppLifecycleDisposable(owner, observer)
    }
}
