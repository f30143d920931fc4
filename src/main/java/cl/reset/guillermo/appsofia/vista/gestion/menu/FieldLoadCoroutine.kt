/*
 * Fetches the field name on the IO dispatcher and stores it in textState once back on the caller's
 * context. It then logs the name beside app.campo, and must be called from a coroutine.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.DebugLog

internal class FieldLoadCoroutine(
    private val app: MenuApp,
    private val textState: MutableState<String?>,
) {

    suspend operator fun invoke() {
        textState.value = withContext(Dispatchers.IO) { FieldNameLoader(app)() }
        DebugLog.logger.log("Carga de campo: ${textState.value}, ${app.campo}")
    }
}
