/*
 * Loads the saved trays-per-bin value for the config modal. A coroutine is launched on the given
 * scope, the value is read on the IO dispatcher, and the result is written into bandejasState.
 * Only then is showModalState set to false, which ConfigModalContent treats as the end of loading.
 * The order matters: the flag is cleared after the text is set, so the field never appears with
 * stale text.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InitBandejasCoroutine(
    private val scope: CoroutineScope,
    private val bandejasState: MutableState<String>,
    private val showModalState: MutableState<Boolean>
) {

    /**
     * Returns immediately; the load finishes later, inside the launched coroutine.
     */
    fun invokeCoroutine() {
        scope.launch {
            LoadBandejasCountAction(bandejasState, showModalState).invokeCoroutine()
        }
    }

    private class LoadBandejasCountAction(
        private val bandejasState: MutableState<String>,
        private val showModalState: MutableState<Boolean>
    ) {
        suspend fun invokeCoroutine() {
            val saved = withContext(Dispatchers.IO) {
                LoadBandejasCountCoroutine().invokeCoroutine()
            }
            // This runs after withContext returns, so the state writes happen back on the scope's
            // own dispatcher, not on IO.
            MenuApp.writeStringStateB(bandejasState, saved)
            MenuApp.writeBooleanStateG(showModalState, false)
        }

        // Reads the stored trays-per-bin value, falling back to "24" when none is saved
        private class LoadBandejasCountCoroutine {
            /**
             * Only the first row is read. If no row exists, the default is returned.
             */
            suspend fun invokeCoroutine(): String {
                val db = AppSofia.getWritableDb()
                var saved = "24"
                val c = db.rawQuery("SELECT value_var FROM vars WHERE key_var='bandejas_por_bins'", null)
                if (c.moveToFirst()) {
                    saved = c.getString(0)
                }
                c.close()
                return saved
            }
        }
    }
}
