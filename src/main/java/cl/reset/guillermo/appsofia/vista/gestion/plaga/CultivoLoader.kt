/*
 * Suspend callback that fills the shared record and enabled states from InspectionRepository and
 * PreferenceStore, using state objects owned by its caller.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import android.os.Bundle
import androidx.compose.runtime.MutableState
import data.InspectionRepository
import data.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import app.model2.InspectionRecord

// While the loading flag is set, loads the record named by the "id" extra; always clears the flag.
internal class CultivoLoader(
    private val bundle: Bundle?,
    private val plaga: RegistroPlaga,
    private val loading: MutableState<Boolean>,
    private val enabled: MutableState<Boolean>,
    private val record: MutableState<InspectionRecord?>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is ignored, and launchWith is not a suspend function, so the whole load runs in
     * the calling coroutine before invoke returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        launchWith()
    }

    private fun launchWith() {
        // A second run after the flag was cleared fetches nothing and leaves record and enabled
        // untouched.
        if (loading.value) {
            val extras = bundle
            if (extras != null) {
                val loaded = InspectionRepository.findById(extras.getLong("id"))
                if (loaded != null) {
                    // The key is the plaga prefix followed by the record id; a missing entry
                    // defaults to "true", so only a stored value other than "true" disables.
                    enabled.value = PreferenceStore.get(plaga.getPrefix() + loaded.id, "true") == "true"
                    record.value = loaded
                }
            }
        }
        loading.value = false
    }
}
