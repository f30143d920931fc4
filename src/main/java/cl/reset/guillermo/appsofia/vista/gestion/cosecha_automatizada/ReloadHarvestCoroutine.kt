/*
 * A suspending block that reloads the harvest store once each time it is run, in the caller's
 * coroutine.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import kotlinx.coroutines.CoroutineScope
import store.HarvestStore

internal class ReloadHarvestCoroutine(private val store: HarvestStore) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runSuspend(scope)

    suspend fun runSuspend(scope: CoroutineScope) {
        store.reload()
    }
}
