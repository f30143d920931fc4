/*
 * Singleton lifecycle observer handed out by MenuAppLifecycleEffect; since it is one object, every
 * registration shares the same instance, and no event currently triggers any action.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal object MenuAppLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Events are observed but currently need no handling.
        when (event) {
            Lifecycle.Event.ON_PAUSE -> Unit
            else -> Unit
        }
    }
}
